// Stand-in for HEC/RMA's MapScale.
package hec.map;

import java.awt.geom.AffineTransform;

public class MapScale {
    private final WorldRect mView;
    private final double mScale;

    public MapScale(WorldRect r, int width, int height) {
        mScale = Math.min(Math.max(width - 20, 1) / Math.max(r.e - r.w, 1e-9),
                Math.max(height - 20, 1) / Math.max(r.n - r.s, 1e-9));
        double w = (r.w + r.e - width / mScale) / 2;
        double n = (r.n + r.s + height / mScale) / 2;
        mView = new WorldRect(w, n, w + width / mScale, n - height / mScale);
    }

    public AffineTransform world2LocalTransform(AffineTransform at) {
        AffineTransform t = at != null ? at : new AffineTransform();
        t.setTransform(mScale, 0, 0, -mScale, -mView.w * mScale, mView.n * mScale);
        return t;
    }

    public WorldRect getWorldRect() {
        return mView;
    }
}
