/*
 * Holds only the ad row's root view; the binding is not kept as a property.
 */
package music2.viewholder

import androidx.recyclerview.widget.RecyclerView
import music2.databinding.SmalladBinding

class AdViewHolder(binding: SmalladBinding) : RecyclerView.ViewHolder(binding.root)
