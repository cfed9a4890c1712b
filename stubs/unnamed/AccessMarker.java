// Stand-in for the synthetic access tag (javac's Outer$1) of Google Mobile Ads' component: a type only.
package unnamed;

public final class AccessMarker {
}
