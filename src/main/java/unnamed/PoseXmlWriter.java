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
        String packed = "\u0002@GN\u0004C*\u001e!>@\u0013\\\u0013O+\u0015\u000fVC\u0015G \u001e[\u0013F\u001e\n1\u0018J\u0013_\u001fY PIZC\u0015\n\u0003[RA\u0014K)\u001fAV\u000b\u0004]RA\u0003F$\u0004F\\A\u0004\u0000@@J\u000b\u0004]RA\u0003F$\u0004F\\A\u0008\u0015AP@\u0014C+\u0017\u0005\u0003LVA\u0015\u0008\u0011M@@\u001c_1\u0015\u0004\u0000@@J\u0004\u001e@WJ\u0001B%3@FC\u0014\n+\u001f[\u0013]\u0015K!P@A\u000f\u0007X,\u0004J\u0013[\u0018Oe\u0000@@JPL,\u001cJ\u001d3@FC\u0014\n+\u001f[\u0013X\u0002C1\u0015\u000fGG\u0015\n5\u001f\\V\u000f\u0016C)\u0015\u0006\u0019AWJ\u001e^ >@\u0013A\u001fN PJ_J\u001dO+\u0004\u000fZAP^-\u0015\u000fC@\u0003Oe\u0016F_J)\u000bGG[\u0000\u0010j_W^C^K5\u0011L[J^E7\u0017\u0000K\\\u001c^8\u0019AWJ\u001e^h\u0011B\\Z\u001e^\u0008\u0002@GN\u0004C*\u001e\u0006\u0014@FM\u001cO\u0005%{u\u0002H\u0006\u001dJGG\u001fN\u0003\u0008B_\u0004\u001d@WJ\u0005\u0016C\\N\u0004\u0006\u0006JP[\u001fX";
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

            packed = "W\u0014\u001e\u0004Z\u0008\u001d\u0014";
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
                XmlHelper.appendElement(rotationElem, "x", String.valueOf(quaternion.x)).setAttribute(PoseXmlWriter.strings[26], PoseXmlWriter.strings[23]);
                XmlHelper.appendElement(rotationElem, "y", String.valueOf(quaternion.y)).setAttribute(PoseXmlWriter.strings[26], PoseXmlWriter.strings[18]);
                XmlHelper.appendElement(rotationElem, "z", String.valueOf(quaternion.z)).setAttribute(PoseXmlWriter.strings[26], PoseXmlWriter.strings[18]);
                XmlHelper.appendElement(rotationElem, "w", String.valueOf(quaternion.w)).setAttribute(PoseXmlWriter.strings[26], PoseXmlWriter.strings[18]);

                Node translation = target.getElementsByTagName(PoseXmlWriter.strings[5]).item(0);
                if(!(translation instanceof Element)) {
                    translation = XmlHelper.appendElement(target, PoseXmlWriter.strings[3], "");
                }

                // write translation
                Element translationElem = (Element)translation;
                translationElem.setAttribute(PoseXmlWriter.strings[26], PoseXmlWriter.strings[24]);
                translationElem.setTextContent("");

                XmlHelper.appendElement(translationElem, "x", String.valueOf(tran.x)).setAttribute(PoseXmlWriter.strings[26], PoseXmlWriter.strings[18]);
                XmlHelper.appendElement(translationElem, "y", String.valueOf(tran.y)).setAttribute(PoseXmlWriter.strings[26], PoseXmlWriter.strings[18]);
                XmlHelper.appendElement(translationElem, "z", String.valueOf(tran.z)).setAttribute(PoseXmlWriter.strings[26], PoseXmlWriter.strings[18]);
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
