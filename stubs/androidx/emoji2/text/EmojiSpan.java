// Stand-in for the emoji library's span: a plain marker span that marks an emoji in a text.
package androidx.emoji2.text;

public class EmojiSpan {
}
