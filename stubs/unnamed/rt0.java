// Stand-in for rt0, the R8 name under which interaction/R.java reads the same holder as IdRes:
// it adds nothing, so both R classes read the same ids.
package unnamed;

public final class rt0 extends IdRes {
}
