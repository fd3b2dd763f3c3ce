// Part of the small GeoTools replacement (stubs/).
package org.geotools.data.shapefile;

import static java.nio.ByteOrder.LITTLE_ENDIAN;
import static java.nio.charset.StandardCharsets.ISO_8859_1;

import com.vividsolutions.jts.algorithm.CGAlgorithms;
import com.vividsolutions.jts.geom.*;
import java.io.*;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.*;
import java.util.logging.*;
import org.apache.sis.io.wkt.*;
import org.apache.sis.referencing.CRS;
import org.geotools.data.*;
import org.geotools.data.collection.ListFeatureCollection;
import org.geotools.data.shapefile.shp.ShapeType;
import org.geotools.data.simple.SimpleFeatureIterator;
import org.geotools.data.store.ContentFeatureSource;
import org.opengis.feature.simple.*;
import org.opengis.feature.type.*;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.operation.MathTransform;

/**
 * Reads and writes only polygon and null shapes, while the GeoTools shapefile store also handles
 * points and lines.
 */
public class ShapefileDataStore implements DataStore {
    private static final GeometryFactory FACTORY = new GeometryFactory();
    private final URL mUrl;

    public ShapefileDataStore(URL url) { mUrl = url; }

    private File file(String ext) throws IOException {
        String shp;
        try {
            shp = new File(mUrl.toURI()).getPath();
        } catch (Exception e) {
            throw new IOException(String.valueOf(mUrl), e);
        }
        String base = shp.substring(0, shp.length() - 4);
        File f = new File(base + ext), upper = new File(base + ext.toUpperCase());
        return !f.exists() && upper.exists() ? upper : f;
    }

    public String[] getTypeNames() throws IOException {
        String name = file(".shp").getName();
        return new String[] {name.substring(0, name.length() - 4)};
    }

    public SimpleFeatureType getSchema() throws IOException { return read(null, false).getSchema(); }

    /**
     * The type name is ignored; the GeoTools store throws for a name it does not hold.
     */
    public SimpleFeatureType getSchema(String typeName) throws IOException { return getSchema(); }

    public ContentFeatureSource getFeatureSource() { return new ContentFeatureSource(this); }

    /**
     * The name is ignored here too, where GeoTools throws for an unknown one.
     */
    public ContentFeatureSource getFeatureSource(String typeName) { return getFeatureSource(); }

    public SimpleFeatureIterator getFeatureReader() throws IOException { return read(null, true).features(); }

    /**
     * Only the query's reprojection target is applied; its filter, property list and feature
     * limit, and the transaction, are ignored, while GeoTools honours them.
     */
    public SimpleFeatureIterator getFeatureReader(Query query, Transaction transaction) throws IOException {
        return read(query == null ? null : query.getCoordinateSystemReproject(), true).features();
    }

    /**
     * Does nothing here; the GeoTools store releases its resources.
     */
    public void dispose() {
    }

    private ByteBuffer bytes(String ext, int max) throws IOException {
        try (InputStream in = new FileInputStream(file(ext))) {
            return ByteBuffer.wrap(in.readNBytes(max)).order(LITTLE_ENDIAN);
        }
    }

    public ListFeatureCollection read(CoordinateReferenceSystem target, boolean records) throws IOException {
        ByteBuffer shp = bytes(".shp", records ? Integer.MAX_VALUE : 100), dbf = bytes(".dbf", Integer.MAX_VALUE);
        if (shp.limit() < 100 || Integer.reverseBytes(shp.getInt(0)) != 9994 || dbf.limit() < 32) {
            throw new IOException("Not a shapefile: " + mUrl);
        }
        CoordinateReferenceSystem crs = null;
        File prj = file(".prj");
        if (prj.exists()) {
            try {
                crs = CRS.fromWKT(new String(Files.readAllBytes(prj.toPath()), ISO_8859_1));
            } catch (Exception e) {
                Logger.getLogger(getClass().getName()).log(Level.WARNING, "Cannot parse " + prj, e);
            }
        }
        MathTransform mt = null;
        if (target != null && crs != null) {
            try {
                mt = CRS.findOperation(crs, target, null).getMathTransform();
            } catch (Exception e) {
                throw new IOException(e);
            }
            crs = target;
        }
        List<AttributeDescriptor> descs = new ArrayList<>();
        descs.add(new GeometryDescriptor(ShapeType.forID(shp.getInt(32)), crs));
        int count = dbf.getInt(4), hdr = dbf.getShort(8) & 0xFFFF, recLen = dbf.getShort(10) & 0xFFFF;
        for (int p = 32; p + 32 <= hdr && dbf.get(p) != 0x0D; p += 32) {
            char t = (char) dbf.get(p + 11);
            int dec = dbf.get(p + 17) & 0xFF;
            // Whole numbers always become Long, where GeoTools uses Integer for fields shorter
            // than ten characters, and date ('D') fields come back as strings instead of
            // java.util.Date values.
            Class<?> b = t == 'N' || t == 'F' ? (dec == 0 ? Long.class : Double.class) : t == 'L' ? Boolean.class : String.class;
            descs.add(new AttributeDescriptor(text(dbf, p, 11), b, dbf.get(p + 16) & 0xFF, dec, true));
        }
        String name = getTypeNames()[0];
        SimpleFeatureType type = new SimpleFeatureType(name, descs, crs);
        List<SimpleFeature> features = new ArrayList<>();
        try {
            for (int i = 0, pos = 100; records && i < count; i++, pos += 8 + 2 * Integer.reverseBytes(shp.getInt(pos + 4))) {
                int off = hdr + i * recLen;
                if (dbf.get(off++) != '*') {
                    List<Object> values = new ArrayList<>();
                    values.add(transform(shape(shp, pos + 8), mt));
                    for (AttributeDescriptor d : descs.subList(1, descs.size())) {
                        values.add(value(text(dbf, off, d.getLength()), d.getBinding()));
                        off += d.getLength();
                    }
                    features.add(new SimpleFeature(type, values, name + "." + (i + 1)));
                }
            }
        } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
            throw new IOException("Cannot read " + mUrl, e);
        }
        return new ListFeatureCollection(type, features);
    }

    private static String text(ByteBuffer b, int off, int len) {
        byte[] a = new byte[len];
        b.get(off, a);
        String s = new String(a, ISO_8859_1);
        return (s.indexOf(0) < 0 ? s : s.substring(0, s.indexOf(0))).trim();
    }

    private static Object value(String s, Class<?> b) {
        if (b == String.class) {
            return s;
        } else if (b == Boolean.class) {
            return s.length() != 1 ? null : "TtYy".contains(s) ? Boolean.TRUE : "FfNn".contains(s) ? Boolean.FALSE : null;
        }
        try {
            return b == Long.class ? (Object) Long.valueOf(s) : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return s.isEmpty() || b != Long.class ? null : value(s, Double.class);
        }
    }

    private static Geometry shape(ByteBuffer b, int p) throws IOException {
        int t = b.getInt(p);
        if (t == 0) {
            return null;
        } else if (t != 5 && t != 15 && t != 25) {
            throw new IOException("Unsupported shape type " + t);
        }
        int parts = b.getInt(p + 36), xy = p + 44 + 4 * parts;
        List<LinearRing> shells = new ArrayList<>();
        List<List<LinearRing>> holes = new ArrayList<>();
        for (int i = 0; i < parts; i++) {
            List<Coordinate> cs = new ArrayList<>();
            for (int k = b.getInt(p + 44 + 4 * i); k < (i + 1 < parts ? b.getInt(p + 48 + 4 * i) : b.getInt(p + 40)); k++) {
                cs.add(new Coordinate(b.getDouble(xy + 16 * k), b.getDouble(xy + 16 * k + 8)));
            }
            if (!cs.isEmpty() && !cs.get(0).equals2D(cs.get(cs.size() - 1))) {
                cs.add(new Coordinate(cs.get(0)));
            }
            if (cs.size() > 3) {
                Coordinate[] a = cs.toArray(new Coordinate[0]);
                // A counter-clockwise ring is added as a hole of the last shell read, whereas
                // GeoTools assigns each hole to the shell that contains it.
                if (shells.isEmpty() || !CGAlgorithms.isCCW(a)) {
                    shells.add(FACTORY.createLinearRing(a));
                    holes.add(new ArrayList<>());
                } else {
                    holes.get(holes.size() - 1).add(FACTORY.createLinearRing(a));
                }
            }
        }
        Polygon[] polygons = new Polygon[shells.size()];
        for (int i = 0; i < polygons.length; i++) {
            polygons[i] = FACTORY.createPolygon(shells.get(i), holes.get(i).toArray(new LinearRing[0]));
        }
        return FACTORY.createMultiPolygon(polygons);
    }

    private static Geometry transform(Geometry g, MathTransform mt) {
        if (g == null || mt == null || mt.isIdentity()) {
            return g;
        }
        Geometry c = (Geometry) g.clone();
        c.apply((CoordinateFilter) p -> {
            double[] xy = {p.x, p.y};
            try {
                mt.transform(xy, 0, xy, 0, 1);
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
            p.x = xy[0];
            p.y = xy[1];
        });
        c.geometryChanged();
        return c;
    }

    public void createSchema(SimpleFeatureType type) throws IOException { write(type, new ArrayList<>(), true); }

    public int append(List<SimpleFeature> added) throws IOException {
        ListFeatureCollection old = read(null, true);
        List<List<Object>> rows = new ArrayList<>();
        for (SimpleFeatureIterator it = old.features(); it.hasNext();) {
            rows.add(it.next().getAttributes());
        }
        for (SimpleFeature f : added) {
            rows.add(f.getAttributes());
        }
        write(old.getSchema(), rows, false);
        return rows.size();
    }

    private void write(SimpleFeatureType type, List<List<Object>> rows, boolean prj) throws IOException {
        List<AttributeDescriptor> all = type.getAttributeDescriptors();
        int gi = all.indexOf(type.getGeometryDescriptor()), nf = all.size() - (gi < 0 ? 0 : 1), shpLen = 100;
        Envelope env = new Envelope();
        List<byte[]> shapes = new ArrayList<>();
        for (List<Object> row : rows) {
            shapes.add(shape(gi < 0 ? null : (Geometry) row.get(gi), env));
            shpLen += 8 + shapes.get(shapes.size() - 1).length;
        }
        ByteBuffer shp = header(shpLen, env), shx = header(100 + 8 * rows.size(), env);
        for (int i = 0; i < shapes.size(); i++) {
            int len = Integer.reverseBytes(shapes.get(i).length / 2);
            shx.putInt(Integer.reverseBytes(shp.position() / 2)).putInt(len);
            shp.putInt(Integer.reverseBytes(i + 1)).putInt(len).put(shapes.get(i));
        }
        int[] idx = new int[nf], lens = new int[nf], decs = new int[nf];
        char[] types = new char[nf];
        int recLen = 1;
        for (int j = 0, f = 0; j < all.size(); j++) {
            if (j != gi) {
                Class<?> b = all.get(j).getBinding();
                int len = all.get(j).getLength();
                boolean real = b == Double.class || b == Float.class;
                idx[f] = j;
                // Date values are written as text ('C') fields here; GeoTools writes them as 'D'
                // fields.
                types[f] = b == Boolean.class ? 'L' : real || b == Long.class || b == Integer.class ? 'N' : 'C';
                lens[f] = types[f] == 'L' ? 1 : Math.min(254, len > 0 ? len : types[f] == 'C' ? 254 : real ? 24 : 18);
                decs[f] = real ? (len > 0 ? all.get(j).getDecimals() : 15) : 0;
                recLen += lens[f++];
            }
        }
        int hdr = 33 + 32 * nf;
        ByteBuffer dbf = ByteBuffer.allocate(hdr + recLen * rows.size() + 1).order(LITTLE_ENDIAN);
        LocalDate now = LocalDate.now();
        dbf.put((byte) 3).put((byte) (now.getYear() - 1900)).put((byte) now.getMonthValue())
                .put((byte) now.getDayOfMonth()).putInt(rows.size()).putShort((short) hdr).putShort((short) recLen);
        dbf.position(32);
        for (int f = 0; f < nf; f++) {
            String name = all.get(idx[f]).getName();
            dbf.put(Arrays.copyOf(name.substring(0, Math.min(10, name.length())).getBytes(ISO_8859_1), 11))
                    .put((byte) types[f]).putInt(0).put((byte) lens[f]).put((byte) decs[f]).put(new byte[14]);
        }
        dbf.put((byte) 0x0D);
        for (List<Object> row : rows) {
            dbf.put((byte) ' ');
            for (int f = 0; f < nf; f++) {
                Object v = idx[f] < row.size() ? row.get(idx[f]) : null;
                String s = types[f] == 'L' ? (v == null ? "?" : Boolean.parseBoolean(String.valueOf(v)) ? "T" : "F")
                        : v == null ? "" : v instanceof Double || v instanceof Float
                        ? String.format(Locale.ROOT, "%." + decs[f] + "f", v) : v.toString();
                byte[] bs = s.getBytes(ISO_8859_1), out = new byte[lens[f]];
                Arrays.fill(out, (byte) ' ');
                int n = Math.min(bs.length, out.length);
                System.arraycopy(bs, 0, out, types[f] == 'N' ? out.length - n : 0, n);
                dbf.put(out);
            }
        }
        Files.write(file(".shp").toPath(), shp.array());
        Files.write(file(".shx").toPath(), shx.array());
        Files.write(file(".dbf").toPath(), dbf.put((byte) 0x1A).array());
        CoordinateReferenceSystem crs = type.getCoordinateReferenceSystem();
        if (prj && crs != null) {
            WKTFormat wkt = new WKTFormat(null, null);
            wkt.setConvention(Convention.WKT1_COMMON_UNITS);
            wkt.setIndentation(WKTFormat.SINGLE_LINE);
            Files.write(file(".prj").toPath(), wkt.format(crs).getBytes(ISO_8859_1));
        } else if (prj) {
            Files.deleteIfExists(file(".prj").toPath());
        }
    }

    private static ByteBuffer header(int len, Envelope e) {
        ByteBuffer b = ByteBuffer.allocate(len).order(LITTLE_ENDIAN);
        b.putInt(Integer.reverseBytes(9994)).position(24);
        b.putInt(Integer.reverseBytes(len / 2)).putInt(1000).putInt(5);
        if (!e.isNull()) {
            b.putDouble(e.getMinX()).putDouble(e.getMinY()).putDouble(e.getMaxX()).putDouble(e.getMaxY());
        }
        return b.position(100);
    }

    private static byte[] shape(Geometry g, Envelope env) {
        List<Coordinate[]> rings = new ArrayList<>();
        Envelope e = new Envelope();
        for (int i = 0; g != null && i < g.getNumGeometries(); i++) {
            if (g.getGeometryN(i) instanceof Polygon && !g.getGeometryN(i).isEmpty()) {
                Polygon p = (Polygon) g.getGeometryN(i);
                rings.add(orient(p.getExteriorRing(), false));
                for (int h = 0; h < p.getNumInteriorRing(); h++) {
                    rings.add(orient(p.getInteriorRingN(h), true));
                }
                e.expandToInclude(p.getEnvelopeInternal());
            }
        }
        if (rings.isEmpty()) {
            return new byte[4];
        }
        env.expandToInclude(e);
        int n = 0;
        for (Coordinate[] r : rings) {
            n += r.length;
        }
        ByteBuffer b = ByteBuffer.allocate(44 + 4 * rings.size() + 16 * n).order(LITTLE_ENDIAN);
        b.putInt(5).putDouble(e.getMinX()).putDouble(e.getMinY()).putDouble(e.getMaxX()).putDouble(e.getMaxY());
        b.putInt(rings.size()).putInt(n);
        n = 0;
        for (Coordinate[] r : rings) {
            b.putInt(n);
            n += r.length;
        }
        for (Coordinate[] r : rings) {
            for (Coordinate c : r) {
                b.putDouble(c.x).putDouble(c.y);
            }
        }
        return b.array();
    }

    private static Coordinate[] orient(LineString ring, boolean ccw) {
        Coordinate[] c = ring.getCoordinates().clone();
        if (c.length > 3 && CGAlgorithms.isCCW(c) != ccw) {
            Collections.reverse(Arrays.asList(c));
        }
        return c;
    }
}
