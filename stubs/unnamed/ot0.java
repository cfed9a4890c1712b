// Stand-in for ot0, the R8 name under which interaction/R.java reads the same holder as ColorRes:
// it adds nothing, so both R classes read the same ids.
package unnamed;

public final class ot0 extends ColorRes {
}
