// Stand-in for vt0, the R8 name under which interaction/R.java reads the same holder as StyleRes:
// it adds nothing, so both R classes read the same ids.
package unnamed;

public final class vt0 extends StyleRes {
}
