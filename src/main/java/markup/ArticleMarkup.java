/*
 * Converts an article's XML markup into a self-contained HTML page. toHtml sets up a pull parser
 * over the UTF-8 bytes of the input. wrapHtml adds a fixed head with a font and body style.
 * parseBody walks the root's children and dispatches each known element to a parse method that
 * emits HTML. Each parse method starts on its element's START_TAG and leaves the parser on that
 * element's END_TAG, and the callers' loops depend on this. Unknown elements are dropped through
 * skipElement, and text is HTML-escaped.
 */
package markup;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import android.text.TextUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ArticleMarkup {

    /**
     * A null xmlMarkup throws NullPointerException from getBytes; malformed XML throws
     * XmlPullParserException, and no partial HTML is returned.
     */
    public static String toHtml(String xmlMarkup) throws XmlPullParserException,
            IOException {
        XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
        pullParserFactory.setNamespaceAware(true);
        XmlPullParser parser = pullParserFactory.newPullParser();

        InputStream markup = new ByteArrayInputStream(xmlMarkup.getBytes(
                StandardCharsets.UTF_8));

        // Namespace processing is switched off here despite the factory setting, so getName
        // returns the tag as written, prefix included; a tag written as a:bold would not match
        // "bold".
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        // A null encoding lets the parser detect the encoding from the XML declaration or the
        // bytes.
        parser.setInput(markup, null);
        // Moves from START_DOCUMENT to the first event, normally the root START_TAG, so that
        // parseBody's loop reads the root's children and stops at the root's END_TAG.
        parser.next();
        return wrapHtml(parser);
    }

    private static String parseBody(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        StringBuilder bodyHTML = new StringBuilder();
        // The loop ends at the root's END_TAG, because each child parse consumes its own end tag;
        // text lying directly between children is ignored.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            String html;
            if (name.equals("list")) {
                html = parseList(parser);
            } else if (name.equals("crosshead")) {
                html = parseCrosshead(parser);
            } else if (name.equals("paragraph")) {
                html = parseParagraph(parser);
            } else if (name.equals("bold")) {
                html = parseBold(parser);
            } else if (name.equals("italic")) {
                html = parseItalic(parser);
            } else {
                // The unknown element is dropped together with its whole subtree.
                skipElement(parser);
                continue;
            }
            bodyHTML.append(html);
        }

        return bodyHTML.toString();
    }

    private static String parseBold(XmlPullParser parser)
            throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "bold");
        String text = "<b>" + readText(parser) + "</b>";
        // An empty bold element gives <b></b>; a child element inside bold makes this require
        // throw XmlPullParserException.
        parser.require(XmlPullParser.END_TAG, null, "bold");
        return text;
    }

    private static String parseCrosshead(XmlPullParser parser)
            throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "crosshead");
        // Crossheads are rendered as h4 headings with a fixed 17px font size.
        String crossHeadTag = "<h4 style=\"font-size: 17px\">" +
                readText(parser) + "</h4>";
        parser.require(XmlPullParser.END_TAG, null, "crosshead");
        return crossHeadTag;
    }

    private static String parseTextRun(XmlPullParser parser)
            throws IOException, XmlPullParserException {
        StringBuilder thisRun = new StringBuilder();

        // Works like parseParagraph but has no link support and no wrapping tag; it is used for
        // list item contents.
        while (parser.next() != XmlPullParser.END_TAG) {
            String html;
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                // Text events, whitespace included, are escaped and kept in order between the
                // inline tags.
                html = escapeHtml(parser.getText());
            } else {
                if (parser.getName().equals("bold")) {
                    html = parseBold(parser);
                } else if (parser.getName().equals("italic")) {
                    html = parseItalic(parser);
                } else {
                    skipElement(parser);
                    continue;
                }
            }
            thisRun.append(html);
        }

        return thisRun.toString();
    }

    private static String parseItalic(XmlPullParser parser)
            throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "italic");
        String text = "<i>" + readText(parser) + "</i>";
        parser.require(XmlPullParser.END_TAG, null, "italic");
        return text;
    }

    private static String parseLink(XmlPullParser parser)
            throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "link");

        StringBuilder linkText = new StringBuilder();
        linkText.append("<p style=\"line-height: 1.2rem\">");

        // Both default to empty, so a link with no url element emits only its loose text and no
        // anchor, even if it has a caption.
        String caption = "";
        String url = "";
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                linkText.append(escapeHtml(parser.getText()));
            } else if (parser.getName().equals("caption")) {
                caption = readText(parser);
            } else if (parser.getName().equals("url")) {
                // Takes the url element's first attribute, whatever its name, and escapes it as
                // attribute text. nextTag then moves to the url element's END_TAG, so the url
                // element must hold nothing but whitespace.
                url = escapeHtml(parser.getAttributeValue(0));
                parser.nextTag();
            } else {
                skipElement(parser);
            }
        }

        if (!url.isEmpty()) {
            linkText.append("<a href=\"")
                    .append(url)
                    .append("\">")
                    .append(caption)
                    .append("</a>");
        }

        linkText.append("</p>");
        parser.require(XmlPullParser.END_TAG, null, "link");

        return linkText.toString();
    }

    private static String parseList(XmlPullParser parser)
            throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "list");

        StringBuilder list = new StringBuilder();
        // Each pass appends the tag produced by the previous item, starting with <ul>, so the
        // first item needs no special case. For example, <list><listItem>a</listItem></list>
        // appends <ul>, then <li>a</li>, then stops at </list> and adds </ul>.
        String tag = "<ul>";
        while (true) {
            list.append(tag);
            if (parser.next() == XmlPullParser.END_TAG) {
                break;
            }
            tag = parseListItem(parser);
        }

        parser.require(XmlPullParser.END_TAG, null, "list");

        return list.append("</ul>").toString();
    }

    private static String parseListItem(XmlPullParser parser)
            throws IOException, XmlPullParserException {
        String tag = "";
        String name = parser.getName();
        // getName is null on text events such as whitespace between items; in that case an empty
        // tag is returned and the parser does not move.
        if (name != null && name.equals("listItem")) {
            parser.require(XmlPullParser.START_TAG, null, "listItem");
            tag = "<li>" + parseTextRun(parser) + "</li>";
            parser.require(XmlPullParser.END_TAG, null, "listItem");
        } else if (parser.getEventType() == XmlPullParser.START_TAG) {
            // Any other element is skipped whole and adds nothing to the list.
            skipElement(parser);
        }
        return tag;
    }

    private static String parseParagraph(XmlPullParser parser)
            throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "paragraph");

        StringBuilder paragraph = new StringBuilder();
        // Paragraphs get a fixed line height; bold, italic and link children are rendered inline,
        // and other elements are dropped.
        paragraph.append("<p style=\"line-height: 1.2rem\">");

        while (parser.next() != XmlPullParser.END_TAG) {
            String html;
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                html = escapeHtml(parser.getText());
            } else {
                if (parser.getName().equals("bold")) {
                    html = parseBold(parser);
                } else if (parser.getName().equals("italic")) {
                    html = parseItalic(parser);
                } else if (parser.getName().equals("link")) {
                    html = parseLink(parser);
                } else {
                    skipElement(parser);
                    continue;
                }
            }
            paragraph.append(html);
        }

        paragraph.append("</p>");
        parser.require(XmlPullParser.END_TAG, null, "paragraph");

        return paragraph.toString();
    }

    /**
     * Returns the escaped text of an element whose only content is one text run, leaving the
     * parser on the element's END_TAG. For an empty element it returns "" with the parser already
     * on END_TAG.
     */
    private static String readText(XmlPullParser parser)
            throws IOException, XmlPullParserException {
        String result = "";
        if (parser.next() == XmlPullParser.TEXT) {
            result = escapeHtml(parser.getText());
            // nextTag moves to the following tag, which is expected to be this element's END_TAG.
            parser.nextTag();
        }
        return result;
    }

    private static String escapeHtml(String text) {
        // Null passes through as null; TextUtils.htmlEncode escapes <, >, &, and both kinds of
        // quote.
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    private static String wrapHtml(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // The head is fixed, and the font comes from the app's assets; only the body varies from
        // article to article.
        return "<html>" +
                "<head>" +
                "<style type=\"text/css\">" +
                "@font-face {" +
                    "font-family: MyFont;" +
                    "src: url(\"file:///android_asset/font/bbcreithsans_rg.ttf\")" +
                "}" +
                "body {" +
                    "font-family: MyFont; " +
                    "color:#5a5a5a; " +
                    "font-size: 14px" +
                "}" +
                "</style>" +
                "</head>" +
                "<body>" + parseBody(parser) + "</body>" +
                "</html>";

    }

    /**
     * Consumes the current element and its whole subtree by counting depth. For <x><y/></x> the
     * depth goes 1, 2, 1, 0, and the parser is left on x's END_TAG, as the callers' loops expect.
     */
    private static void skipElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            // Calling this when the parser is not on a START_TAG is reported as an unchecked
            // error.
            throw new IllegalStateException();
        }
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                default:
                    break;
            }
        }
    }

}
