// Stand-in for the image library's animated GIF drawable: only its state with the frame loader.
package gif;

public final class GifDrawable {
    public static final class State {
        public final GifFrameLoader frameLoader;

        State(GifFrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }

    public final State state;

    public GifDrawable(GifFrameLoader frameLoader) {
        state = new State(frameLoader);
    }
}
