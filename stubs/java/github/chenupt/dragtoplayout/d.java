// Stand-in for the drag-top layout library (a header panel above a content view): obfuscated panel
// state enum.
package github.chenupt.dragtoplayout;

public enum d {
    COLLAPSED, EXPANDED
}
