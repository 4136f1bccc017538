// Stand-in for the RenviNia XML mapper's core object: maps XML elements onto fields by name, handing the work on to XStream.
package renvinia.core;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.reflection.PureJavaReflectionProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import renvinia.util.XmlConstant;

public class RenviNia {

    // PureJavaReflectionProvider runs the no-argument constructors, so field defaults survive.
    private final XStream xstream = new XStream(new PureJavaReflectionProvider());

    RenviNia() {
    }

    /** Reads the element name as an instance of the class (in collections and as the root). */
    public void addCollectionClass(String elementName, Class<?> type) {
        xstream.allowTypes(new Class[] { type });
        xstream.alias(elementName, type);
    }

    public Object getPojoFromFile(String path, Class<?> rootType) {
        root(rootType);
        return xstream.fromXML(new File(path));
    }

    public void saveXml(Object pojo, String path) {
        root(pojo.getClass());
        try {
            Writer out = new OutputStreamWriter(new FileOutputStream(path), XmlConstant.DEFAULT_ENCODING);
            try {
                out.write(XmlConstant.HEAD_OPEN + XmlConstant.DEFAULT_ENCODING + XmlConstant.HEAD_CLOSE + XmlConstant.NL);
                xstream.toXML(pojo, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + path, e);
        }
    }

    // The root element carries the class's simple name.
    private void root(Class<?> type) {
        xstream.allowTypes(new Class[] { type });
        xstream.alias(type.getSimpleName(), type);
    }
}
