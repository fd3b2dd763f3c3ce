/*
 * Copies the features of one shapefile into a new shapefile, optionally reprojected, and puts a
 * ResName text column and a CorpsPrj flag ahead of the input's own columns. setData must be called
 * before runImport, because runImport reads every field that setData sets. runImport opens the
 * input store and builds the output schema from the input schema and the chosen unique attribute.
 * It then reads each feature, keeps those whose unique attribute value passes the filter, looks up
 * its AdditionalData by that value, and writes all kept features in a single transaction.
 * AdditionalData is the caller-supplied per-record data that provides the CorpsPrj flag.
 */
package hec2.fia.reservoirs.importres.model;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.geotools.data.DataStore;
import org.geotools.data.DataStoreFinder;
import org.geotools.data.DataUtilities;
import org.geotools.data.DefaultTransaction;
import org.geotools.data.FeatureReader;
import org.geotools.data.Query;
import org.geotools.data.Transaction;
import org.geotools.data.collection.ListFeatureCollection;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.data.shapefile.ShapefileDataStoreFactory;
import org.geotools.data.simple.SimpleFeatureStore;
import org.geotools.data.store.ContentFeatureSource;
import org.geotools.feature.AttributeTypeBuilder;
import org.geotools.feature.simple.SimpleFeatureBuilder;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.geotools.referencing.CRS;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.feature.type.AttributeDescriptor;
import org.opengis.filter.Filter;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class ImportModel{
    /**
     * Target projection as WKT text; runImport parses it only when the input shapefile carries its
     * own CRS.
     */
    String mTargetCrsWKT = "";
    String mOutputShapeFilePath;
    String mInputShapeFilePath;
    String mUniqueAttributeName;
    /**
     * Keyed by the string form of each feature's unique attribute value; a feature with no entry
     * gets CorpsPrj false.
     */
    Map<String, AdditionalData> mAdditionalData;
    Filter mFilter = null;
    
    public void setData(String outputShapefilePath, String inputShapefilepath,
            String uniqueAttributeName, Filter filter, String targetCrs, Map<String, AdditionalData> additionalData) {
        mOutputShapeFilePath = outputShapefilePath;
        mInputShapeFilePath = inputShapefilepath;
        mUniqueAttributeName = uniqueAttributeName;
        mTargetCrsWKT = targetCrs;
        mAdditionalData = additionalData;
        // A null filter becomes Filter.INCLUDE, so runImport can evaluate it without a null check
        // and keep every feature.
        mFilter = (filter != null) ? filter : Filter.INCLUDE;
    }
    
    public void runImport()  throws IOException {
        Map<String, Serializable> params = new HashMap<String, Serializable>();
        File inputFile = new File(mInputShapeFilePath);
        params.put("url", DataUtilities.fileToURL(inputFile));
        DataStore inputDataStore = DataStoreFinder.getDataStore(params);
        if (inputDataStore == null) {
            throw new IOException("Unable to read shapefile: " + mInputShapeFilePath);
        }
        // Only the first type name is used; a shapefile store holds a single feature type.
        SimpleFeatureType inputSchema = inputDataStore.getSchema(inputDataStore.getTypeNames()[0]);
        if (inputSchema.getCoordinateReferenceSystem() == null) {
            Logger.getLogger(ImportModel.class.getName()).log(Level.INFO, "{0} does not contain a projection file.  Data will not be reprojected", inputDataStore.getTypeNames()[0]);
        }
        CoordinateReferenceSystem targetCrs = null;        
        try {
            // Reprojection needs both a target and a source CRS; if either is missing or the WKT
            // fails to parse, targetCrs stays null and features are copied in their original
            // coordinates.
            if ((mTargetCrsWKT != null)
                    && (inputSchema.getCoordinateReferenceSystem() != null)) {
                targetCrs = CRS.parseWKT(mTargetCrsWKT);
            }
        } catch (FactoryException ex) {
            Logger.getLogger(ImportModel.class.getName()).log(Level.WARNING, "Unable to parse target CRS: " + mTargetCrsWKT, ex);
        }
        
        File outputFile = new File(mOutputShapeFilePath);

        //Need to ensure containing directories exist
        File outputFileDirectory = outputFile.getParentFile();
        if (!outputFileDirectory.exists()) {
            outputFileDirectory.mkdirs();
        }
        // The same params map is reused, so its url entry now points at the output file instead of
        // the input.
        params.put("url", DataUtilities.fileToURL(outputFile));
        // A spatial index is requested only when a target CRS was parsed.
        params.put("create spatial index", (targetCrs != null));
        ShapefileDataStore newDataStore = (ShapefileDataStore) (new ShapefileDataStoreFactory()).createNewDataStore(params);
        SimpleFeatureTypeBuilder outputFeatureTypeBuilder = new SimpleFeatureTypeBuilder();
        // The type name is the file name minus its last four characters, the .shp extension:
        // "dams.shp" gives "dams".
        outputFeatureTypeBuilder.setName(outputFile.getName().substring(0, outputFile.getName().length() - 4));
        if (targetCrs != null) {
            outputFeatureTypeBuilder.setCRS(targetCrs);
        }
        
        // Geometry goes first so that the output attributes line up with the order in which the
        // feature builder adds values below.
        outputFeatureTypeBuilder.add(inputSchema.getGeometryDescriptor());
        
        //Make the list of attributes available
        List<AttributeDescriptor> attributeDescriptors = inputSchema.getAttributeDescriptors();
        
        //Use the descriptor from the user selected name column field as
        //the template for all new indexing columns
        AttributeDescriptor nameColumn = inputSchema.getDescriptor(mUniqueAttributeName);
        AttributeTypeBuilder atb = new AttributeTypeBuilder();
        // ResName starts from the unique column's descriptor but is forced to String, so a numeric
        // ID column still becomes text.
        atb.init(nameColumn);
        
        atb.setBinding(String.class);
        outputFeatureTypeBuilder.add(atb.buildDescriptor("ResName"));
        
        // Re-initialising from the name column drops the String binding set for ResName before
        // CorpsPrj is shaped as a non-nillable Boolean of length 5.
        atb.init(nameColumn);
        atb.setBinding(Boolean.class);
        atb.setLength(5);
        atb.setNillable(false);
        outputFeatureTypeBuilder.add(atb.buildDescriptor("CorpsPrj"));
        
        //Add the rest of the columns in the input but ignore geometry column
        for (AttributeDescriptor attributeDescriptor : attributeDescriptors) {
            // Compared by name because the geometry descriptor was already added above; adding it
            // again would duplicate the column.
            if (attributeDescriptor.getName().equals(
                    inputSchema.getGeometryDescriptor().getName())) {
                continue;
            }
            outputFeatureTypeBuilder.add(attributeDescriptor);
        }
        
        newDataStore.createSchema(outputFeatureTypeBuilder.buildFeatureType());
        // Reading with this query reprojects features on the fly when a target CRS is set.
        Query q = new Query(inputDataStore.getTypeNames()[0]);
        if (targetCrs != null) {
            q.setCoordinateSystemReproject(targetCrs);
        }
        
        FeatureReader<SimpleFeatureType, SimpleFeature> inputFeatureReader =
                inputDataStore.getFeatureReader(q, Transaction.AUTO_COMMIT);

        // Write the features to the shapefile
        DefaultTransaction transaction = new DefaultTransaction("create");

        String typeName = newDataStore.getTypeNames()[0];
        ContentFeatureSource featureSource = newDataStore.getFeatureSource(typeName);
        // The builder follows the schema as stored by createSchema, so values must be added in
        // that order: geometry, ResName, CorpsPrj, then the remaining input columns.
        SimpleFeatureBuilder featureBuilder = new SimpleFeatureBuilder(newDataStore.getSchema());
        List<SimpleFeature> features = new ArrayList<SimpleFeature>();

        if (featureSource instanceof SimpleFeatureStore) {
            SimpleFeatureStore outputFeatureStore = (SimpleFeatureStore) featureSource;
            SimpleFeature inputFeature;

            //Copy fields from input to output.  Any manipulation of attributes such
            //as setting indexes will happen in this step.
            while (inputFeatureReader.hasNext()) {
                //Copy original geometry and fields
                inputFeature = inputFeatureReader.next();
                // The filter is evaluated on the unique attribute's value, not on the whole
                // feature; with Filter.INCLUDE every feature passes.
                if (!mFilter.evaluate(inputFeature.getAttribute(mUniqueAttributeName))) {
                    continue;
                }
                featureBuilder.add(inputFeature.getDefaultGeometry());
                featureBuilder.add(inputFeature.getAttribute(mUniqueAttributeName).toString());
                // The lookup uses the same string written to ResName; for example, a feature whose
                // unique value is 42 is matched by the map key "42".
                AdditionalData ad = mAdditionalData.get(inputFeature.getAttribute(mUniqueAttributeName).toString());
                boolean isCorpsProj = (ad != null) ? ad.isCorpsProject() : false;
                featureBuilder.add(Boolean.toString(isCorpsProj));
                List<Object> attributes = inputFeature.getAttributes();
                // Index 0 is skipped because the geometry was already added; the remaining values
                // follow in input order.
                if (attributes.size() > 1) {
                    featureBuilder.addAll(attributes.subList(1, attributes.size()));
                }
                // A null ID lets the builder assign one, and building resets the builder for the
                // next feature.
                features.add(featureBuilder.buildFeature(null));
            }

            // All features were collected first and are added in one call, so a failure rolls back
            // the whole write and no partial set is committed.
            outputFeatureStore.setTransaction(transaction);
            ListFeatureCollection collection = new ListFeatureCollection(newDataStore.getSchema(), features);
            try {
                outputFeatureStore.addFeatures(collection);
                transaction.commit();
            } catch (Exception problem) {
                problem.printStackTrace();
                transaction.rollback();
                throw new IOException(problem.getMessage(), problem);
            } finally {
                transaction.close();
            }
        } else {
            System.out.println(typeName + " does not support read/write access");
        }
        
        // Closed only after every input feature has been read into the list.
        inputFeatureReader.close();        
    }
    
    /**
     * Per-feature extra data supplied by the caller, keyed by unique attribute value; only
     * isCorpsProject is read here.
     */
    public interface AdditionalData {
        String getName();
        boolean isCorpsProject();
    }
}
