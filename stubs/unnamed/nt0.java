// Stand-in for nt0, the R8 name under which interaction/R.java reads the same holder as AnimRes:
// it adds nothing, so both R classes read the same ids.
package unnamed;

public final class nt0 extends AnimRes {
}
