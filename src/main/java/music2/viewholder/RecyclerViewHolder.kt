/*
 * Keeps the row binding as a property, so adapters reach the title and row without findViewById.
 */
package music2.viewholder

import androidx.recyclerview.widget.RecyclerView
import music2.databinding.MusicitemBinding

class RecyclerViewHolder(val binding: MusicitemBinding) : RecyclerView.ViewHolder(binding.root)
