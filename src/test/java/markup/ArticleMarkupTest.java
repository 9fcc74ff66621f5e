/*
 * Checks the conversion of a lesson's XML-like body into styled HTML. A FeedItem splits its body
 * at the TRANSCRIPT crosshead into a lesson tab and a transcription tab. ArticleMarkup.toHtml
 * turns paragraph, bold, italic, link, list and crosshead into p, b, i, a, ul/li and h4 inside a
 * page with a style head. The body helper cuts that wrapper away so the assertions compare only
 * the generated markup.
 */
package markup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ArticleMarkupTest {

    private static String body(String html) {
        // The 6 is the length of "<body>", so the result starts just after the opening tag and
        // ends before the first closing tag.
        return html.substring(html.indexOf("<body>") + 6, html.indexOf("</body>"));
    }

    @Test
    public void lessonTabBecomesHtml() throws Exception {
        FeedItem lesson = new FeedItem();
        // The &amp; entities in text and in the href are expected back unchanged. A link inside a
        // paragraph becomes a p nested in the outer p. The image and its caption produce nothing.
        lesson.setBody("<body><paragraph>Sleep &amp; <bold>health</bold>: "
                + "<link><caption>more</caption><url href=\"https://www.media.example/a?b=1&amp;c=2\"/></link></paragraph>"
                + "<list><listItem>one <italic>two</italic></listItem><listItem>three</listItem></list>"
                + "<image src=\"x.jpg\"><caption>dropped</caption></image>"
                + "<crosshead>Vocabulary</crosshead>"
                + "<crosshead>TRANSCRIPT</crosshead><paragraph>Transcript only</paragraph></body>");

        String html = ArticleMarkup.toHtml(lesson.getLessonTab());

        assertTrue(html.startsWith("<html><head><style"));
        assertEquals("<p style=\"line-height: 1.2rem\">Sleep &amp; <b>health</b>: "
                + "<p style=\"line-height: 1.2rem\"><a href=\"https://www.media.example/a?b=1&amp;c=2\">more</a></p></p>"
                + "<ul><li>one <i>two</i></li><li>three</li></ul>"
                + "<h4 style=\"font-size: 17px\">Vocabulary</h4>", body(html));
        assertEquals("<p style=\"line-height: 1.2rem\">Transcript only</p>",
                body(ArticleMarkup.toHtml(lesson.getTranscriptionTab())));
    }

    @Test
    public void unknownElementsInParagraphsAndListsAreSkipped() throws Exception {
        String html = ArticleMarkup.toHtml("<body><paragraph>a <quote>q <bold>b</bold></quote>c</paragraph>"
                + "<list><listItem>one <underline>u</underline>two</listItem><note>n</note><listItem>three</listItem></list>"
                + "<paragraph>end</paragraph></body>");

        // An unknown element is dropped together with everything inside it, so the bold inside
        // quote vanishes too. Surrounding text keeps its spaces: "a " plus "c" gives "a c".
        // Unknown underline and note elements are also skipped between list items.
        assertEquals("<p style=\"line-height: 1.2rem\">a c</p>"
                + "<ul><li>one two</li><li>three</li></ul>"
                + "<p style=\"line-height: 1.2rem\">end</p>", body(html));
    }
}
