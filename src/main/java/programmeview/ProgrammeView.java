package programmeview;

/**
 * The programme screen as ProgrammeViewModel sees it; implemented by ProgrammeActivity.
 */
public interface ProgrammeView {

    void showUnfollowDialog(String programmeName);

    void showFollowedMessage(String programmeName);
}
