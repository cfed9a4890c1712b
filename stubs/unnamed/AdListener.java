// Stand-in for the TNK ad SDK's R8-renamed ad listener (not served): the callbacks AdContainerView and
// DownloadCallback make; each does nothing unless overridden.
package unnamed;

public abstract class AdListener {
    public void onStatus(int status) {
    }

    public void onClick() {
    }

    public void onImpression() {
    }

    public void onError(int error) {
    }
}
