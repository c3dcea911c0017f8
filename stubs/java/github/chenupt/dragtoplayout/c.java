// Stand-in for the drag-top layout library (a header panel above a content view): obfuscated panel
// listener, told the panel's new state when it opens or collapses.
package github.chenupt.dragtoplayout;

public interface c {
    void a(d state);
}
