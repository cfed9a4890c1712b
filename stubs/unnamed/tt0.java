// Stand-in for tt0, the R8 name under which interaction/R.java reads the same holder as LayoutRes:
// it adds nothing, so both R classes read the same ids.
package unnamed;

public final class tt0 extends LayoutRes {
}
