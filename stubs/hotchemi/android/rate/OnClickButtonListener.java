// Stand-in for Android-Rate's OnClickButtonListener (hotchemi android-rate), which no registry here serves.
package hotchemi.android.rate;

public interface OnClickButtonListener {
    void onClickButton(int which);
}
