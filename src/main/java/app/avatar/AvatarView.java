/*
 * Receives the head image value returned after a successful avatar upload.
 */
package app.avatar;

import app.base.BaseView;

public interface AvatarView extends BaseView {
    void onAvatarUploaded(String headImg);
}
