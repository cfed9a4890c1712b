// Stand-in for pt0, the R8 name under which interaction/R.java reads the same holder as DimenRes:
// it adds nothing, so both R classes read the same ids.
package unnamed;

public final class pt0 extends DimenRes {
}
