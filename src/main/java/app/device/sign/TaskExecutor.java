/*
 * Loads an XML text by name, first from the app's private files and then from the assets folder,
 * and turns it into two results: a map from element name to trimmed text, and a list of
 * Placeholder records, each built from the children of one group element. adInfo drives the work:
 * it calls readFile, keeps the raw text in content, then walks the pull-parser events, sending
 * each start tag to be skipped, read as a placeholder group, or stored in the map. Neither
 * collection is ever cleared, so repeated adInfo calls add to earlier results, which
 * findPlaceholder and getCount then read.
 */
package app.device.sign;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

// 解析xml文件，得到基本数据和节点对象
public class TaskExecutor {

    /**
     * A later element with the same name overwrites the earlier value; an element followed by
     * whitespace before a child tag is stored with an empty string.
     */
    public HashMap<String, String> tracker = new HashMap<>(); // 存放基本数据：节点名 -> 节点文本
    public List<Placeholder> placeholders = new ArrayList<>(); // 存放节点对象

    public String content = null;

    // 返回xml内容
    public String getContent() {
        return content;
    }

    //获取节点对象数量
    public int getCount() {
        return placeholders.size();
    }

    /**
     * Any IOException from private storage, including a missing file, falls through to the assets
     * lookup; null is returned only when both fail, and bytes are decoded with the platform
     * default charset.
     */
    public final String readFile(Context ctx, String fileName) {
        try { // 读取内部存储的文件
            FileInputStream fis = ctx.openFileInput(fileName);
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            fis.close();
            return new String(buffer);
        } catch (IOException e) {
            try { // 读取assets路径的文件
                InputStream in = ctx.getAssets().open(fileName);
                byte[] buffer = new byte[in.available()];
                in.read(buffer);
                in.close();
                return new String(buffer);
            } catch (IOException ee) {
                ee.printStackTrace();
                return null;
            }
        }
    }

    /**
     * 搜索id为index的节点对象，并返回；找不到时返回null
     */
    public Placeholder findPlaceholder(int index) {
        // Linear scan where the first match wins if ids repeat; since id defaults to 0, asking for
        // 0 also matches a placeholder whose id tag was never read.
        for (Placeholder placeholder : placeholders) {
            if (placeholder != null && placeholder.getId() == index) {
                return placeholder;
            }
        }
        return null;
    }


    /**
     * 解析xml文件，结果存入tracker和placeholders
     */
    public void adInfo(Context ctx, String fileName) {
        try {
            XmlPullParser parser = Xml.newPullParser(); // 实例化pull解析器.
            String xmlData = readFile(ctx, fileName); // 读取文件内容.
            // Both sources failed; content and the collections are left as they were.
            if (xmlData == null) {
                return;
            }
            this.content = xmlData; // 赋值xmlData
            parser.setInput(new StringReader(xmlData)); // 文件读取流.
            int type = parser.getEventType(); // 获得当前事件类型，文档开始，文档结束等等.
            Placeholder placeholder = null; // 实体类
            while (type != XmlPullParser.END_DOCUMENT) { // 不是文档结束事件就继续执行
                if (type == XmlPullParser.START_TAG) { // 开始标签
                    // nodeName
                    String nodeName = parser.getName();
                    // The parser is advanced here, so each branch below starts from the event
                    // after the tag; that is why the outer loop only calls next itself for
                    // non-start events.
                    type = parser.next();
                    // Skipping means the following event, usually a child tag, is handled by the
                    // outer loop on its next turn, so this element's children are still parsed.
                    if (HexDecryptUtils.decrypt(new byte[]{}, 237).equals(nodeName)) {
                        // 此节点不记录，继续处理已读到的下一个事件
                    } else if (HexDecryptUtils.decrypt(new byte[]{}, 28).equals(nodeName)) {
                        // placeholder
                        placeholder = null;
                        // Reads child tags until the matching group end tag; end tags of the
                        // children themselves are passed over.
                        while (type != XmlPullParser.END_DOCUMENT) {
                            if (type == XmlPullParser.START_TAG) {
                                String textPlaceholder = parser.getName();
                                type = parser.next();
                                if (type == XmlPullParser.TEXT) {
                                    String textPlaceholderVal = parser.getText(); // 获取节点信息.
                                    if (textPlaceholderVal != null) {
                                        textPlaceholderVal = textPlaceholderVal.trim(); // 去掉多余的空格
                                        // Created lazily, so a group without any text child adds
                                        // nothing to the list.
                                        if (placeholder == null) {
                                            placeholder = new Placeholder();
                                        }
                                        if (Base64DecryptUtils.decrypt(new byte[]{}, 42).equals(textPlaceholder)) {
                                            // Non-numeric text throws NumberFormatException, which
                                            // the outer catch logs, ending the whole parse with
                                            // earlier results kept.
                                            placeholder.setId(Integer.parseInt(textPlaceholderVal));
                                        } else if (Base64DecryptUtils.decrypt(new byte[]{}, 84).equals(textPlaceholder)) {
                                            placeholder.setType(Integer.parseInt(textPlaceholderVal));
                                        } else if (Base64DecryptUtils.decrypt(new byte[]{}, 112).equals(textPlaceholder)) {
                                            placeholder.setTitle(textPlaceholderVal);
                                        } else if (Base64DecryptUtils.decrypt(new byte[]{}, 2).equals(textPlaceholder)) {
                                            placeholder.setBody(textPlaceholderVal);
                                        } else if (Base64DecryptUtils.decrypt(new byte[]{}, 116).equals(textPlaceholder)) {
                                            placeholder.setPercent(Float.parseFloat(textPlaceholderVal));
                                        }
                                    }
                                }
                            } else if (type == XmlPullParser.END_TAG) {
                                String nd = Base64DecryptUtils.decrypt(new byte[]{}, 135);
                                // On the group's end tag the record is added and the loop breaks;
                                // the outer loop then sees this END_TAG and advances past it.
                                if (nd.equals(parser.getName())) {
                                    if (placeholder != null) {
                                        placeholders.add(placeholder);
                                    }
                                    break;
                                }
                            }
                            type = parser.next();
                        }
                    } else {
                        // Only text directly after the tag counts; if a child tag follows instead,
                        // nothing is stored and that tag is processed by the outer loop.
                        if (type == XmlPullParser.TEXT) {
                            String custom = parser.getText(); // 获取节点信息.
                            if (custom != null) {
                                custom = custom.trim(); // 去掉多余的空格
                                tracker.put(nodeName, custom); // 存入Map集合
                            }
                        }
                    }
                } else { // 其他事件，比如文档开始，结束.
                    type = parser.next(); // 获得下一个元素类型
                }
            }
        } catch (Exception e) {
            // Any parse or number error stops parsing here; entries already added to tracker and
            // placeholders remain.
            Log.e(HexDecryptUtils.decrypt(new byte[]{}, 93), e.toString());
        }
    }

    /**
     * xml解析得到的节点对象
     */
    public static class Placeholder {

        /**
         * Fields are public and also have setters; unset values stay 0 for numbers and empty for
         * strings.
         */
        public int type;

        public int id;

        public String title = "";

        public String body = "";

        public float percent = 0;

        public String getBody() {
            return body;
        }

        public String describe() {
            // Joins id, type, title, body and percent in that order between fixed separator
            // strings.
            return HexDecryptUtils.decrypt(new byte[]{}, 159) + id +
                HexDecryptUtils.decrypt(new byte[]{}, 104) + type +
                HexDecryptUtils.decrypt(new byte[]{}, 25) + title +
                Base64DecryptUtils.decrypt(new byte[]{}, 195) + body +
                HexDecryptUtils.decrypt(new byte[]{}, 225) + percent +
                Base64DecryptUtils.decrypt(new byte[]{}, 227);
        }

        public String getTitle() {
            return title;
        }

        public int getId() {
            return id;
        }

        public void setPercent(float percent) {
            this.percent = percent;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }
    }

}
