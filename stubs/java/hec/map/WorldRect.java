// Stand-in for HEC/RMA's WorldRect.
package hec.map;

public class WorldRect {
    public double w, n, e, s;

    public WorldRect() {
    }

    public WorldRect(double w, double n, double e, double s) {
        this.w = w;
        this.n = n;
        this.e = e;
        this.s = s;
    }

    public boolean intersects(WorldRect r) {
        return r.w <= e && r.e >= w && r.s <= n && r.n >= s;
    }
}
