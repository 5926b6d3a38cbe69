// Stand-in for AlbumCameraRecorder's gaode.zhongjh.com.common.entity.MultiMedia (a picture, video
// or audio item of the album). The project only passes items along, so it has no members.
package gaode.zhongjh.com.common.entity;

public class MultiMedia {
}
