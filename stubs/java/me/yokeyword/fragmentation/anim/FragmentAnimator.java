// Stand-in for Fragmentation 1.3 (me.yokeyword.fragmentation): not served here. The animator type the
// activity hands around; the stand-in runs its transactions without animations.
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
}
