// Stand-in for Fragmentation 1.3 (me.yokeyword.fragmentation): not served here. The type returned by
// extraTransaction(); the app calls none of its members.
package me.yokeyword.fragmentation;

public class ExtraTransaction {
    ExtraTransaction() {
    }
}
