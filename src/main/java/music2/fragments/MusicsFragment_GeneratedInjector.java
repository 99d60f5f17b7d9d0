/*
 * Single entry point for injecting dependencies into a MusicsFragment instance.
 */
package music2.fragments;

public interface MusicsFragment_GeneratedInjector {
  void injectMusicsFragment(MusicsFragment musicsFragment);
}
