// Stand-in for st0, the R8 name under which interaction/R.java reads the same holder as IntegerRes:
// it adds nothing, so both R classes read the same ids.
package unnamed;

public final class st0 extends IntegerRes {
}
