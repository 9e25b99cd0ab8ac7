/*
 * A singleton factory: each method returns a new ReceiverGroup holding three covers under the keys
 * controller_cover, complete_cover and error_cover. The error cover is given the same complete
 * cover instance that the group holds. createReceiverGroup pairs a CompleteCover with a
 * VideoCourseViewModel. buildReceiverGroup pairs a SeriesCompleteCover with a
 * VideoLessonViewModel, a title and a speed listener. buildSimpleReceiverGroup delegates to
 * buildReceiverGroup.
 */
package player;

import android.content.Context;

import com.hp.torderio.model.user.ProfileBean;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.torderio.elearning.AppSession;
import com.torderio.elearning.model.my.DownloadInfo;
import com.torderio.elearning.play.cover.CompleteCover;
import com.torderio.elearning.play.cover.ControllerCover;
import com.torderio.elearning.play.cover.ErrorCover;
import com.torderio.elearning.play.cover.SeriesCompleteCover;
import com.torderio.elearning.viewmodels.VideoCourseViewModel;
import com.torderio.elearning.viewmodels.VideoLessonViewModel;

/**
 * Builds the covers of the lesson players: the controls ("controller_cover"), the end of the
 * lesson ("complete_cover") and errors ("error_cover"). Saved progress (process) is in seconds;
 * without free seeking the user may drag up to it.
 */
public final class PlayerFactory {
    private static final PlayerFactory INSTANCE = new PlayerFactory();

    private PlayerFactory() {
    }

    public static PlayerFactory getInstance() {
        return INSTANCE;
    }

    /**
     * With no profile loaded this gives the empty string instead of dereferencing a null profile.
     */
    private static String consultantId() {
        ProfileBean profile = AppSession.INSTANCE.getProfileBean();
        return profile != null ? profile.getConsultant_id() : "";
    }

    /**
     * Null when the lesson has no download record; otherwise the record's target URL, passed to
     * ControllerCover beside the stream url.
     */
    private static String downloadPath(DownloadInfo info) {
        return info != null ? info.getTargetUrl() : null;
    }

    /** The landscape player of one lesson. */
    public ReceiverGroup createReceiverGroup(Context context, int process, boolean isScore, boolean isRating,
            boolean isFinish, VideoCourseViewModel viewModel, String url, String lessonId, String courseId,
            String seriesId, boolean isFavorite, DownloadInfo downloadInfo, boolean isShare) {
        ReceiverGroup group = new ReceiverGroup();
        // process holds saved seconds and is multiplied to milliseconds, so 95 becomes 95000; the
        // int product overflows beyond about 2,147,483 seconds. The seventh argument is isFinish
        // alone in this player.
        group.addReceiver("controller_cover", new ControllerCover(false, null, url, context, process * 1000, false,
                isFinish, null, url, downloadPath(downloadInfo), null, false, downloadInfo, false, null));
        // Kept in a local because the error cover receives this same instance.
        CompleteCover completeCover = new CompleteCover(context, viewModel);
        group.addReceiver("complete_cover", completeCover);
        // CompleteCover goes in ErrorCover's fourth slot and null in the fifth; the series player
        // swaps these.
        group.addReceiver("error_cover", new ErrorCover(context, consultantId(), downloadInfo, completeCover, null, false));
        return group;
    }

    /** The series page's player, with its title and the speed picker of the controls. */
    public ReceiverGroup buildReceiverGroup(String title, String controllerSpeed, Context context, int process,
            boolean isFinish, boolean allowProgressDrag, VideoLessonViewModel viewModel, String url, String lessonId,
            String courseId, String seriesId, boolean isFavorite, DownloadInfo downloadInfo, boolean isShare,
            ControllerCover.SpeedChangeListener speedChangeListener, boolean isScore) {
        ReceiverGroup group = new ReceiverGroup();
        // Here the seventh argument is true when either flag is: allowProgressDrag false with
        // isFinish true still gives true.
        group.addReceiver("controller_cover", new ControllerCover(false, title, url, context, process * 1000, false,
                allowProgressDrag || isFinish, null, url, downloadPath(downloadInfo), null, false, downloadInfo, false,
                speedChangeListener));
        // Built with both leading flags true; the error cover receives this instance in its fifth
        // slot.
        SeriesCompleteCover completeCover = new SeriesCompleteCover(true, true, context, viewModel);
        group.addReceiver("complete_cover", completeCover);
        group.addReceiver("error_cover", new ErrorCover(context, consultantId(), downloadInfo, null, completeCover, false));
        return group;
    }

    /** The series page's player when it is bound again (after picture-in-picture or a lesson change). */
    public ReceiverGroup buildSimpleReceiverGroup(Context context, int process, boolean isFinish,
            boolean allowProgressDrag, VideoLessonViewModel viewModel, String url, String lessonId, String courseId,
            String seriesId, boolean isFavorite, DownloadInfo downloadInfo, boolean isShare, boolean isScore) {
        // Passes null for title, controllerSpeed and the speed listener, and forwards every other
        // argument in order.
        return buildReceiverGroup(null, null, context, process, isFinish, allowProgressDrag, viewModel, url, lessonId,
                courseId, seriesId, isFavorite, downloadInfo, isShare, null, isScore);
    }
}
