/*
 * States a DownloadTask can hold; a task starts at UN_START, and setStatus reports each real
 * change.
 */
package download;

/**
 * 任务状态
 **/
public enum DownloadStatus {
    UN_START("unStart"),
    WAIT("wait"),
    START("start"),
    DOWNLOADING("downloading"),
    PAUSE("pause"),
    RESUME("resume"),
    RESUME_ERROR("resumeError"),
    CANCEL("cancel"),
    SUCCESS("success"),
    FAILURE("failure");

    DownloadStatus(String msg) {
    }
}
