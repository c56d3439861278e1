// Stand-in for Fragmentation 1.3 (me.yokeyword.fragmentation): not served here. Receives the
// exceptions the delegate's fragment transactions throw (for example a commit after the state was saved).
package me.yokeyword.fragmentation.helper;

public interface ExceptionHandler {
    void onException(Exception e);
}
