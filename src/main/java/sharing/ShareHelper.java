package sharing;

/**
 * Share support handed to the quiz result screen; the result screen holds it but shares nothing
 * yet, so it has no members.
 */
public class ShareHelper {
}
