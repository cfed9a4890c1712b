// Stand-in for ut0, the R8 name under which interaction/R.java reads the same holder as StringRes:
// it adds nothing, so both R classes read the same ids.
package unnamed;

public final class ut0 extends StringRes {
}
