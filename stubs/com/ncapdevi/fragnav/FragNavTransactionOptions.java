// Stand-in for FragNav's FragNavTransactionOptions (com.ncapdevi:frag-nav), which no registry here serves:
// the enter and exit animations of a tab switch.
package com.ncapdevi.fragnav;

public class FragNavTransactionOptions {
    final int enterAnimation;
    final int exitAnimation;

    private FragNavTransactionOptions(Builder builder) {
        enterAnimation = builder.enterAnimation;
        exitAnimation = builder.exitAnimation;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private int enterAnimation;
        private int exitAnimation;

        public Builder customAnimations(int enterAnimation, int exitAnimation) {
            this.enterAnimation = enterAnimation;
            this.exitAnimation = exitAnimation;
            return this;
        }

        public FragNavTransactionOptions build() {
            return new FragNavTransactionOptions(this);
        }
    }
}
