// Stand-in for Audience Network's signals configuration (the X package's _5v), handed to every signal source.
package com.facebook.ads.redexgen.device;

public class SignalsConfig {
}
