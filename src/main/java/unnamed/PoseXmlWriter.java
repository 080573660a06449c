package unnamed;

import gfx.Matrix2;
import gfx.Matrix3;
import gfx.Vector3;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.io.output.CountingOutputStream;
import org.jogamp.vecmath.Quat4f;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PoseXmlWriter {
    private Path path;

    private static final String[] strings;

    static {
        // decode two packed strings of length-prefixed segments
        String[] decoded = new String[27];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char segmentLength = '\b';
        int offset = -1;
        int key = 49;
        boolean secondPart = false;
        while(true) {
            ++offset;
            char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
            int length = chars.length;
            int index = 0;
            do {
                int mask;
                switch(index % 7) {
                    case 0: {
                        mask = 65;
                        break;
                    }
                    case 1: {
                        mask = 30;
                        break;
                    }
                    case 2: {
                        mask = 2;
                        break;
                    }
                    case 3: {
                        mask = 30;
                        break;
                    }
                    case 4: {
                        mask = 65;
                        break;
                    }
                    case 5: {
                        mask = 27;
                        break;
                    }
                    default: {
                        mask = 116;
                        break;
                    }
                }

                chars[index] = (char)(chars[index] ^ (key ^ mask));
                ++index;
            } while(index < length);

            decoded[count++] = new String(chars).intern();
            offset += segmentLength;
            if(offset < packedLength) {
                segmentLength = packed.charAt(offset);
                continue;
            }

            if(secondPart) {
                break;
            }

            packed = "";
            packedLength = packed.length();
            segmentLength = '\u0003';
            offset = -1;
            key = 111;
            secondPart = true;
        }

        strings = decoded;
    }

    public PoseXmlWriter(Path file) {
        super();
        this.path = file;
    }

    public boolean writeTransform(Matrix3 transform) {
        Matrix2 rotMatrix = new Matrix2();
        transform.get(rotMatrix);
        Vector3 tran = new Vector3();
        transform.get(tran);
        return this.writeQuaternionAndTranslation(rotMatrix, tran);
    }

    public boolean writeQuaternionAndTranslation(Matrix2 rotMatrix, Vector3 tran) {
        HookRegistry.getEntries();
        try {
            File file = this.path.toFile();
            ArchiveHeader header = FileCodec.readHeader(file);

            // parse document
            Document document = FileCodec.parseDocument(FileCodec.readBody(file, header));
            if(document == null) {
                return false;
            }
            // root element of document
            Element rootElement = document.getDocumentElement();
            rootElement.normalize();

            List<Node> targets = XmlHelper.toList(rootElement.getElementsByTagName(PoseXmlWriter.strings[9]));
            // if none were found, create one under the nested element
            if(CollectionUtils.isEmpty((Collection<?>)targets)) {
                targets = new ArrayList<>(1);
                Element container = (Element)rootElement.getElementsByTagName(PoseXmlWriter.strings[7]).item(0);
                {
                    if(container == null) {
                        throw new IOException(PoseXmlWriter.strings[1]);
                    }

                }

                Element parent = (Element)container.getElementsByTagName(PoseXmlWriter.strings[10]).item(0);
                {
                    if(parent == null) {
                        throw new IOException(PoseXmlWriter.strings[15]);
                    }

                }

                targets.add(XmlHelper.appendElement(parent, PoseXmlWriter.strings[4], ""));
            }

            // convert rotation matrix to quaternion
            Quat4f quaternion = new Quat4f();
            quaternion.set(rotMatrix);

            // write rotation and translation to document
            for(Node targetNode : targets) {
                Element target = (Element)targetNode;
                target.setAttribute(PoseXmlWriter.strings[22], PoseXmlWriter.strings[8]);
                Node rotation = target.getElementsByTagName(PoseXmlWriter.strings[0]).item(0);
                if(!(rotation instanceof Element)) {
                    rotation = XmlHelper.appendElement(target, PoseXmlWriter.strings[17], "");
                }

                Element rotationElem = (Element)rotation;
                rotationElem.setTextContent("");  // clear all content
                rotationElem.setAttribute(PoseXmlWriter.strings[26], PoseXmlWriter.strings[24]);

                // Write rotation
                XmlHelper.appendElement(rotationElem, "", String.valueOf(quaternion.x)).setAttribute(PoseXmlWriter.strings[26], PoseXmlWriter.strings[23]);
                XmlHelper.appendElement(rotationElem, "", String.valueOf(quaternion.y)).setAttribute(PoseXmlWriter.strings[26], PoseXmlWriter.strings[18]);
                XmlHelper.appendElement(rotationElem, "", String.valueOf(quaternion.z)).setAttribute(PoseXmlWriter.strings[26], PoseXmlWriter.strings[18]);
                XmlHelper.appendElement(rotationElem, "", String.valueOf(quaternion.w)).setAttribute(PoseXmlWriter.strings[26], PoseXmlWriter.strings[18]);

                Node translation = target.getElementsByTagName(PoseXmlWriter.strings[5]).item(0);
                if(!(translation instanceof Element)) {
                    translation = XmlHelper.appendElement(target, PoseXmlWriter.strings[3], "");
                }

                // write translation
                Element translationElem = (Element)translation;
                translationElem.setAttribute(PoseXmlWriter.strings[26], PoseXmlWriter.strings[24]);
                translationElem.setTextContent("");

                XmlHelper.appendElement(translationElem, "", String.valueOf(tran.x)).setAttribute(PoseXmlWriter.strings[26], PoseXmlWriter.strings[18]);
                XmlHelper.appendElement(translationElem, "", String.valueOf(tran.y)).setAttribute(PoseXmlWriter.strings[26], PoseXmlWriter.strings[18]);
                XmlHelper.appendElement(translationElem, "", String.valueOf(tran.z)).setAttribute(PoseXmlWriter.strings[26], PoseXmlWriter.strings[18]);
            }

            // normalize document before transformation
            rootElement.normalize();

            // write the content into file
            try(BlockChecksumOutputStream bcos = new BlockChecksumOutputStream(file, header.blockSize, header.offset)) {
                try(CountingOutputStream countedStream = new CountingOutputStream(bcos)) {
                    Transformer transformer = TransformerFactory.newInstance().newTransformer();
                    transformer.setOutputProperty(PoseXmlWriter.strings[14], PoseXmlWriter.strings[25]);
                    transformer.setOutputProperty(PoseXmlWriter.strings[6], PoseXmlWriter.strings[19]);
                    transformer.setOutputProperty(PoseXmlWriter.strings[16], PoseXmlWriter.strings[11]);
                    transformer.setOutputProperty(PoseXmlWriter.strings[20], PoseXmlWriter.strings[21]);
                    transformer.setOutputProperty(PoseXmlWriter.strings[2], "");

                    // generate file content
                    transformer.transform(new DOMSource(rootElement), new StreamResult(countedStream));
                    header.length = countedStream.getByteCount();
                }
            }

            header.timestamp = file.length();

            FileCodec.writeWithChecksum(file, header);
            return true;
        }
        catch(TransformerException exc) {
            Log.logger.error(PoseXmlWriter.strings[13]);
            Log.logger.error(Log.stackTraceOf(exc));
        }
        catch(IOException exc) {
            Log.logger.error(PoseXmlWriter.strings[12]);
            Log.logger.error(Log.stackTraceOf(exc));
        }

        return false;
    }
}
