// Empty stand-in for the type of PanoramaImageViewer's field "player", which nothing reads or
// writes; the library it came from is not used.
package d.g.b;

public class d0 {
}
