/*
 * Callbacks a download reports through: success, error, finish and percent progress.
 */
package skin.box.Utils;

public interface OnAttachmentDownloadListener {
    void onAttachmentDownloadedSuccess();
    void onAttachmentDownloadedError();
    void onAttachmentDownloadedFinished();
    void onAttachmentDownloadUpdate(int percent);
}
