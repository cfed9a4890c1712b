// Stand-in for qt0, the R8 name under which interaction/R.java reads the same holder as DrawableRes:
// it adds nothing, so both R classes read the same ids.
package unnamed;

public final class qt0 extends DrawableRes {
}
