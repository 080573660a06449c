package unnamed;

import com.license4j.ActivationStatus;
import com.license4j.License;
import com.license4j.ValidationStatus;

import annotations.Nullable2;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.FileStore;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;

public class LicenseChecker {
   private final long graceDays;
   private static final Product projectType;
   public static final boolean DEBUG_MODE = false;
   private boolean validated;
   private LicenseManager2 projectLicense;
   public static final FileFilter2 fileFilter;
   private static final String[] stringTable;

   public boolean isValidated() {
      return this.validated;
   }

   private void setValidated(boolean validated) {
      this.validated = validated;
   }

   public LicenseManager2 getProjectLicense() {
      return this.projectLicense;
   }

   public void setProjectLicense(LicenseManager2 projectLicense) {
      this.projectLicense = projectLicense;
   }

   public LicenseChecker(Window parent, Environment environment, FileRef fileRef) {
      Counter2[] counters = AppInfo.getCounters();
      this.graceDays = 10L;
      this.validated = false;
      if (parent == null && !GraphicsEnvironment.isHeadless()) {
         parent = new JFrame();
      }

      this.setValidated(false);
      if (fileRef.requiresLicense()) {
         Path program = fileRef.getProgramPath();
         File licenseFile = findLicenseFile(program.toFile());
         if (licenseFile == null) {
            String messageText = stringTable[13] + stringTable[36];
            messageText = messageText + program + stringTable[0];
            messageText = messageText + stringTable[25];
            JOptionPane.showMessageDialog(parent, messageText, stringTable[43], 0, Resources.getDefaultIconResource());
            return;
         }

         this.projectLicense = loadLicense(parent, licenseFile);
         if (this.projectLicense == null) {
            return;
         }

         if (this.projectLicense.getEmail() == null || !this.projectLicense.getEmail().equals(fileRef.getProjectId())) {
            String messageText = stringTable[18] + stringTable[10];
            if (this.projectLicense.getEmail() == null) {
               messageText = messageText + stringTable[28];
               if (counters != null) {
                  JOptionPane.showMessageDialog(parent, messageText, stringTable[33], 0, Resources.getDefaultIconResource());
                  return;
               }
            }

            messageText = messageText + this.projectLicense.getEmail() + stringTable[26];
            JOptionPane.showMessageDialog(parent, messageText, stringTable[33], 0, Resources.getDefaultIconResource());
            return;
         }

         License license = this.projectLicense.getLicense();
         if (license.getLicenseText() == null || license.getLicenseText().getLicenseExpireDate() == null) {
            String messageText = stringTable[11] + stringTable[39];
            JOptionPane.showMessageDialog(parent, messageText, stringTable[14], 0, Resources.getDefaultIconResource());
            return;
         }

         long licenseId = license.getLicenseText().getLicenseID();
         if (license.getValidationStatus().equals(ValidationStatus.LICENSE_VALID)) {
            Date expireDate = license.getLicenseText().getLicenseExpireDate();
            long days = (long)this.daysBetween(new Date(), expireDate);
            if (days <= this.graceDays) {
               if (days >= 0L) {
                  String messageText = stringTable[34] + licenseId + stringTable[32];
                  messageText = messageText + stringTable[26] + stringTable[26];
                  if (days == 1L) {
                     messageText = messageText + stringTable[22];
                  }

                  if (days != 1L || counters == null) {
                     messageText = messageText + stringTable[46] + days + stringTable[5];
                     messageText = messageText + stringTable[26];
                  }

                  JOptionPane.showMessageDialog(parent, messageText, stringTable[40], 2, Resources.getDefaultIconResource());
               }

               if (days < 0L || counters == null) {
                  String messageText = stringTable[9] + licenseId + stringTable[21];
                  messageText = messageText + stringTable[26] + stringTable[26];
                  messageText = messageText + stringTable[44];
                  JOptionPane.showMessageDialog(parent, messageText, stringTable[20], 0, Resources.getDefaultIconResource());
                  return;
               }
            }
         } else {
            String messageText = stringTable[8] + licenseId + stringTable[29];
            messageText = messageText + stringTable[26] + stringTable[26];
            messageText = messageText + stringTable[41];
            JOptionPane.showMessageDialog(parent, messageText, stringTable[7], 0, Resources.getDefaultIconResource());
            return;
         }

         if (this.projectLicense.getCompanyName() != null && !this.projectLicense.getCompanyName().equals("") && !this.projectLicense.getCompanyName().equals(stringTable[2])) {
            fileRef.getProjectCode().substring(0, 2);
            String expectCompanyName = getVolumeSerial(fileRef.getDataPath());
            if (expectCompanyName == null || !this.projectLicense.getCompanyName().equals(expectCompanyName)) {
               String messageText = stringTable[30] + stringTable[3];
               JOptionPane.showMessageDialog(parent, messageText, stringTable[1], 0, Resources.getDefaultIconResource());
               return;
            }
         }

         if (this.projectLicense.getSerialNumber() != null && !this.projectLicense.getSerialNumber().equals("") && !this.projectLicense.getSerialNumber().equals(stringTable[15])) {
            String serialNumber = environment.getHostName();
            if (serialNumber == null) {
               serialNumber = "";
            }

            if (!this.projectLicense.getSerialNumber().equalsIgnoreCase(serialNumber)) {
               String messageText = stringTable[27] + stringTable[23];
               JOptionPane.showMessageDialog(parent, messageText, stringTable[42], 0, Resources.getDefaultIconResource());
               return;
            }
         }

         if (this.projectLicense.getSilent()) {
            String password = "";
            PasswordDialog passwordWindow = new PasswordDialog(parent);
            password = passwordWindow.showPrompt();
            if (password == null || password.equals("")) {
               return;
            }

            this.projectLicense.setFullName(password);
         }
      }

      this.setValidated(true);
   }

   public LicenseChecker(File licensePath) {
      this.graceDays = 10L;
      this.validated = false;
      this.projectLicense = loadLicense((Component)null, licensePath);
   }

   public int daysBetween(Date d1, Date d2) {
      return (int)Math.ceil((double)(d2.getTime() - d1.getTime()) / 8.64E7D);
   }

   private static File findLicenseFile(File folder) {
      List<File> fileList = FileUtil.listFiles(folder, fileFilter, false);
      return fileList.isEmpty() ? null : fileList.get(0);
   }

   public static LicenseManager2 loadLicense(Component parent, File licensePath) {
      License tempLicense = null;
      if (licensePath != null) {
         try {
            String status = stringTable[17];
            tempLicense = new LicenseParser(FileUtils.readFileToString(licensePath), projectType).parse();
            if (tempLicense != null && tempLicense.getActivationStatus() != null) {
               status = tempLicense.getActivationStatus().toString();
            }

            if (!status.equals(ActivationStatus.ACTIVATION_COMPLETED.toString()) && !status.equals(ActivationStatus.ACTIVATION_NOT_REQUIRED.toString())) {
               JOptionPane.showMessageDialog(parent, stringTable[38] + status + stringTable[45], stringTable[37], 0);
               return null;
            }
         } catch (IOException e) {
            JOptionPane.showMessageDialog(parent, stringTable[12], stringTable[24], 0);
            return null;
         } catch (Exception e) {
            JOptionPane.showMessageDialog(parent, stringTable[6] + Log.formatException(e), stringTable[4], 0);
            return null;
         }
      }

      LicenseManager2 newProjectLicense = null;
      String email = LicenseParser.getField(tempLicense, LicenseField.PROJECTID.name());
      String silent = LicenseParser.getField(tempLicense, LicenseField.LICCODE.name());
      String companyName = LicenseParser.getField(tempLicense, LicenseField.LICDNS.name());
      String serialNumber = LicenseParser.getField(tempLicense, LicenseField.LICHWID.name());
      String orderNumber = LicenseParser.getField(tempLicense, LicenseField.KEYSTRING.name());
      if (tempLicense == null) {
         return null;
      }
      tempLicense.getValidationStatus().toString();
      if (tempLicense.getLicenseText() != null) {
         newProjectLicense = new LicenseManager2(Product.MYSURVEYPROJECT, tempLicense, licensePath);
         newProjectLicense.setEmail(email);
         newProjectLicense.setSilent(silent != null && (silent.equalsIgnoreCase(stringTable[16]) || silent.equalsIgnoreCase(stringTable[19])));
         if (serialNumber != null) {
            newProjectLicense.setCompanyName(serialNumber);
         }

         if (companyName != null) {
            newProjectLicense.setSerialNumber(companyName);
         }

         newProjectLicense.setOrderNumber(padToLength(orderNumber));
      }

      LicenseParser.dispose(tempLicense, false);
      return newProjectLicense;
   }

   public static String padToLength(String str) {
      if (str == null) {
         return null;
      } else {
         StringBuilder s = new StringBuilder(str);

         while(str.length() < 44) {
            s.append(" ");
            str = s.toString();
         }

         return str;
      }
   }

   @Nullable2
   public static String getVolumeSerial(Path path) {
      Counter2[] counters = AppInfo.getCounters();

      if (CollectionUtils.isUnsupported(path)) {
         return null;
      }

      try {
         FileStore fs = Files.getFileStore(path.getRoot());
         if (fs == null) {
            return null;
         }

         String oVolSerial = fs.getAttribute(stringTable[31]).toString();
         if (oVolSerial == null) {
            return null;
         }

         String volSerial = Integer.toHexString(Integer.parseInt(oVolSerial.trim())).toUpperCase();
         boolean checkLength = counters != null;

         while(true) {
            if (checkLength) {
               if (volSerial.length() >= 8) {
                  return volSerial;
               }

               checkLength = false;
            } else {
               volSerial = "0" + volSerial;
               checkLength = true;
            }
         }
      } catch (IOException | UnsupportedOperationException e) {
         Log.logger.error(e);
         return null;
      }
   }

   static {
      // Builds the string table from the packed, XOR-encoded data.
      String[] table = new String[47];
      int count = 0;
      String packed = "l>=P\u0010\u0019bX4\u001bt;/dVz\u0018&68u\u0003\u000f^n.DD_?\\$-!zR9\u0008t</~Y5\u0008t=+0X*\u0019::*0Q(\u00139\u007f:x^)\\0-'fRt\r\u0002yT?\u00127:nuE(\u0013&\u0008ntV#T'v`\u001c\r\u007fB6\u0018t1!d\u00176\u00135;nd_?\\86-uY9\u0019n\u007f\u000f\u0007~A;\u0010=;n|^9\u0019:<+\u0017\u001ebX0\u00197+n|^9\u0019:<+0Y/\u00116:<0\u0008\u0002yT?\u00127:n\u0011:\u007f\u0017.\u0014=,n`E5\u00161<:>=\u0014\u001axRz\u000c&0$uT.\\86-uY9\u0019t#\u001axRz\u0010=<+~T?\\26\"u\u00179\u0013!3*0Y5\u0008t=+0E?\u001d0q!\u0000\u007f\u0017*\u000e;5+sCz\u0010=<+~T?\\26\"u\u0017-\u001d'\u007f(\u007fB4\u0018\u0017\u0007~A;\u0010=;n`E5\u00161<:0[3\u001f11-u\u0001d\u0004:bB?\u0007\u001b^|\u00143\u0003\u0011\u001c\u001axRz\u0010=<+~T?\\00+c\u00174\u0013 \u007f,u[5\u00123\u007f\u00037uD\u000f\u0002yT?\u00127:nuO*\u0015&:*\rnxV)\\1'>yE?\u0018z\u0014\u0007d\u0017?\u0004$6<uDz\u0008;2!bE5\u000bz\"D@[?\u001d':neD?\\ 7+0[3\u001f11=uSz\u001f;2>eC?\u000ez\n\u001cuV>\\1-<\u007fE1\u001e|R;\u000f1\u007f-\u007fG#\\ 7+0G(\u0013>:-d\u00176\u00157: sRz\u0015:+!0C2\u0015'\u007f(\u007f[>\u0019&q\u0001D2\u001ax^)\\$-!zR9\u0008t3'sR4\u001f1\u007f'c\u00178\u0013!1*0C5\\51!d_?\u000et<!}G/\u00081-`\u001e\u001axRz\u0010=<+~T?\\<>=0Y5\\$-!zR9\u0008t6*>\u000enyDz\u0012;+nfV6\u00150q4\u001ax^)\\$-!zR9\u0008t3'sR4\u001f1\u007f'c\u00178\u0013!1*0C5\\51!d_?\u000et;/dVz\u0018&68u\u0019\n8\u007f[/\u00111e8cY\u000enuO*\u0015&:=0D5\u0013:q\u0015\u0019bX4\u001bt/<\u007f]?\u001f \u007f\"yT?\u00127:\u0010\u001ebX0\u00197+n|^9\u0019:<+0\u0004>|^9\u0010nyYz\u0008<:nvX6\u00181-n2\u0015\u0002yT?\u00127:n~X.\\5<:yA;\u00081;&\u001axRz\u000c&0$uT.\\86-uY9\u0019t6=0Y5\u0008t>-d^,\u001d :*0\u001f\u0013&qDz\u0012;\u007f+hG3\u000e-\u007f*qC?R\u000e\u0002yT?\u00127:nuO*\u0015&&\u001e\u001e|R;\u000f1\u007f-xR9\u0017t+&u\u00176\u00157: sRz\u001a=3+>\u000e\u0019bX4\u001bt<!}G/\u00081-\u0017\u001ebX0\u00197+n|^9\u0019:<+0Z3\u000f'6 w4\u001e|R;\u000f1\u007f-\u007fY.\u001d7+niX/\u000et>*}^4\u0015'+<qC5\u000et9!b\u0017;\\::90[3\u001f11-u\u0019";
      int packedLength = packed.length();
      int chunkLength = 4;
      int position = -1;
      int salt = 29;
      boolean secondPart = false;

      while(true) {
         String chunk = packed.substring(++position, position + chunkLength);
         char[] chars = chunk.toCharArray();
         int i = 0;

         do {
            int mask;
            switch(i % 7) {
            case 0:
               mask = 83;
               break;
            case 1:
               mask = 13;
               break;
            case 2:
               mask = 42;
               break;
            case 3:
               mask = 71;
               break;
            case 4:
               mask = 97;
               break;
            case 5:
               mask = 73;
               break;
            default:
               mask = 66;
               break;
            }

            chars[i] = (char)(chars[i] ^ (salt ^ mask));
            i++;
         } while(i < chars.length);

         table[count++] = new String(chars).intern();
         if ((position += chunkLength) < packedLength) {
            chunkLength = packed.charAt(position);
            continue;
         }

         if (secondPart) {
            break;
         }

         packed = "\u0004]\u000bi\u0012-J?[YK\u0007n\u0019";
         packedLength = "\u0004]\u000bi\u0012-J?[YK\u0007n\u0019".length();
         chunkLength = 2;
         position = -1;
         salt = 126;
         secondPart = true;
      }

      stringTable = table;
      projectType = Product.MYSURVEYPROJECT;
      fileFilter = new Checksum(stringTable[35]);
   }
}
