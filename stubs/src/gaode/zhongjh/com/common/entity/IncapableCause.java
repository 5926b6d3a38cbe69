// Stand-in for AlbumCameraRecorder's gaode.zhongjh.com.common.entity.IncapableCause (why a media
// item can't be selected: the message shown to the user).
package gaode.zhongjh.com.common.entity;

public class IncapableCause {
    private final String message;

    public IncapableCause(String message) {
        this.message = message;
    }
}
