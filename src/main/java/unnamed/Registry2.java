package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Registry2 extends FileEventHandler {
   @Nullable2
   private FileValidator validator;
   @NonNull
   private final ValidationMode validationMode;
   private static final String[] STRINGS;

   // Decodes the class's string table.
   static {
      String[] decoded = new String[14];
      int count = 0;
      String encoded = "fTc\u0019xQ\u0010G_bA{@\u0012GOuAgRSGRcAgA\u0007W[r\u0004l\u0014\u0015ZVcA\n\u0013\u0012o\u0006f[\u0001V^/&\u0013Rg\u0012(W\u001bRTa\u0004l\u0014\u0012]^&\u0016i]\u0007@\u001a`\u000ez\u0014\u0005RVo\u0005i@\u001a\\T(\u000fE[j\u0008lU\u0007ZUhOe[\u0017V\n\u0013\u0012u\naD\u0003V^/\u0019fTm\u000fgC\u001d\u0013Lg\raP\u0012GSi\u000f(Y\u001cW_<A\u001c}U&\u0012}V\u0000PHo\u0011|]\u001c]\u001ac\u000f|F\n\u0013\\i\u0013(O\u000e\tgRcAn]\u001fV\u001a\u0019gRcAk\\\u0012]]c\u0012(C\u0016A_&\u0013mR\u0006@_bO\u000br\u001ah\u0004\u007f\u0014\u0015ZVcA\"fTc\u0019xQ\u0010G_bA{@\u0012GOuAgRSGRcAfQ\u0004\u0013\\o\rm\u0014";
      int encodedLength = encoded.length();
      char chunkLength = '\'';
      int pos = -1;
      int key = 87;
      boolean secondPart = false;
      while (true) {
         pos++;
         char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
         int index = 0;
         do {
            int mask;
            switch (index % 7) {
               case 0:
                  mask = 100;
                  break;
               case 1:
                  mask = 109;
                  break;
               case 2:
                  mask = 81;
                  break;
               case 3:
                  mask = 54;
                  break;
               case 4:
                  mask = 95;
                  break;
               case 5:
                  mask = 99;
                  break;
               default:
                  mask = 36;
                  break;
            }
            chars[index] = (char)(chars[index] ^ (key ^ mask));
            index++;
         } while (index < chars.length);
         decoded[count++] = new String(chars).intern();
         pos += chunkLength;
         if (pos < encodedLength) {
            chunkLength = encoded.charAt(pos);
            continue;
         }
         if (secondPart) {
            break;
         }
         secondPart = true;
         encoded = "8pZ+Jk+8gL&J{9lxB$\r&PpC.Oz+8eE/\u0003y1tt^jLyxlyHjPj:kr_#Sk1w\u007f^\u0017[pC$LkxjtL.\u0003k0}1K#Ozxcl";
         encodedLength = encoded.length();
         chunkLength = '\u0013';
         pos = -1;
         key = 124;
      }
      STRINGS = decoded;
   }

   public Registry2(@NonNull Session desktop) throws IOException {
      super(desktop);
      Security va = (Security)Environment.getInstance().lookup((Object)STRINGS[3]);
      String mode = null;
      if (va != null) {
         Object modeObj = va.getValue();
         if (modeObj != null) {
            mode = modeObj.toString();
         }
      }

      if (mode != null) {
         ValidationMode modeN = ValidationMode.valueOf(mode);
         switch (modeN) {
            case VALIDATION:
               this.validationMode = ValidationMode.VALIDATION;
               this.validator = new FileValidator(this, Environment.getInstance(), va, this.SceneStore);
               break;
            case MANDATORYVALIDATION:
               this.validationMode = ValidationMode.MANDATORYVALIDATION;
               this.validator = new FileValidator(this, Environment.getInstance(), va, this.SceneStore);
               break;
            case DEFAULT:
               this.validationMode = ValidationMode.DEFAULT;
               break;
            default:
               this.validationMode = modeN;
               if (Log.logger != null) {
                  Log.logger.error(STRINGS[5] + modeN);
               }
         }
      } else {
         this.validationMode = ValidationMode.DEFAULT;
      }

   }

   @Override
   protected String getDescription() {
      return STRINGS[12];
   }

   @Override
   protected Outcome processFile(@NonNull File file, WatchEvent.Kind<Path> event) {
      if (!this.accepts(file)) {
         return Outcome.SKIP;
      } else {
         ThreadCheck bgm = this.SceneStore.getSubscriptionTable();
         if (!file.canRead() && file.exists()) {
            Log.logger.error(STRINGS[13], file);
            return Outcome.FAIL;
         } else {
            Document2 fe = bgm.addPath(file.toPath(), null);
            if (fe != null) {
               this.handleEntry(fe, false);
            } else {
               Log.logger.debug(STRINGS[6], file);
            }

            return Outcome.SUCCESS;
         }
      }
   }

   private SourceKind lookupEntry(File file) {
      return null;
   }

   @Override
   protected void processEvents(WatchKey key, @Nullable2 Path dir) {
      List<Path> processedFiles = new ArrayList();
      Iterator iterator = key.pollEvents().iterator();

      while(true) {
         WatchEvent event;
         do {
            if (!iterator.hasNext()) {
               return;
            }

            event = (WatchEvent)iterator.next();
         } while (!((Object)event.context() instanceof Path));

         Path eventPath = (Path)event.context();
         Path fullPath = ((Path)key.watchable()).resolve(eventPath);
         if ((dir == null || fullPath.equals(dir)) && !processedFiles.contains(fullPath)) {
            this.handleEvent(event, fullPath);
            processedFiles.add(fullPath);
         }
      }
   }

   public boolean handleEntry(Document2 fe, boolean b) {
      ThreadCheck bgm = this.SceneStore.getSubscriptionTable();
      switch (fe.getState(b)) {
         case NEW:
            if (fe.getPendingState() != null && this.validationMode.requiresValidation()) {
               switch (fe.getPendingState()) {
                  case REFUSED:
                     if (this.validator != null && this.validator.isManaged(fe)) {
                        this.validator.refuse(fe);
                        return true;
                     }
                     return false;
                  case VALIDATED:
                     if (this.validator != null && this.validator.isManaged(fe)) {
                        this.validator.validate(fe);
                        return true;
                     }
                     return false;
                  case PENDING:
                     if (this.validator != null && this.validator.isManaged(fe)) {
                        if (this.validator.isAutomatic() && !this.validator.contains(fe)) {
                           bgm.handleAction(fe, fe.getAction());
                           this.validator.submit(fe);
                           return true;
                        }

                        Messager bridge = Session.getInstance().Position2();
                        bridge.showMessage(new Object[]{STRINGS[9] + fe.getName() + STRINGS[11]});
                        return true;
                     }

                     return false;
                  default:
                     Log.logger.error(STRINGS[10] + fe.getLocation() + STRINGS[4]);
                     return false;
               }
            }

            if (fe.getOwner() == Environment.getInstance().getCurrentOwner()) {
               return false;
            }

            this.notifyCreated(fe);
            break;
         case OUTDATED:
            if (fe.getPendingState() != null && this.validationMode.requiresValidation()) {
               switch (fe.getPendingState()) {
                  case PENDING:
                     if (this.validator.isAutomatic() && !this.validator.contains(fe)) {
                        bgm.handleAction(fe, fe.getAction());
                        this.validator.submit(fe);
                        return true;
                     }

                     Messager bridge = Session.getInstance().Position2();
                     bridge.showMessage(new Object[]{STRINGS[7] + fe.getName() + STRINGS[2]});
                     return true;
                  case REFUSED:
                     if (this.validator != null && this.validator.isManaged(fe)) {
                        if (this.validator.contains(fe)) {
                           this.validator.refuse(fe);
                           return true;
                        }

                        ListEventType evType = ListEventType.REFUSAL_IS_SENT;
                        Messager refusalBridge = this.SceneStore.Position2();
                        MessageView secondMsg = refusalBridge.createMessage(evType, fe);
                        secondMsg.setComment(STRINGS[8]);
                        refusalBridge.post(secondMsg);
                        this.SceneStore.getSubscriptionTable().addListener(fe, secondMsg);
                        return true;
                     }
                     break;
                  case VALIDATED:
                     if (this.validator != null && this.validator.contains(fe)) {
                        this.validator.validate(fe);
                        return true;
                     }
                     break;
                  default:
                     Log.logger.error(STRINGS[0] + fe.getLocation() + STRINGS[1]);
                     return false;
               }
            } else {
               this.notifyModified(fe);
            }
            break;
         case DELETED:
            boolean res = false;
            if (!fe.isTracked() || fe.getPendingState() != null) {
               if (this.validator != null) {
                  res = this.validator.isManaged(fe);
                  if (this.validator.contains(fe) && fe.getPendingState() == PendingState.REFUSED) {
                     res = false;
                  }
               } else {
                  res = true;
               }
            } else {
               res = false;
            }

            if (res) {
               this.notifyDeleted(fe);
               return true;
            }
            break;
         case ERROR:
            return false;
         case UP_TO_DATE:
            return false;
         case UNDEFINED:
         default:
            return false;
      }

      return false;
   }

   public void notifyCreated(Document2 fe) {
      if (this.SceneStore != null) {
         ListEventType evType = ListEventType.CREATION;
         Messager bridge = this.SceneStore.Position2();
         MessageView secondMsg = bridge.createMessage(evType, fe);
         bridge.post(secondMsg);
         this.SceneStore.getSubscriptionTable().addListener(fe, secondMsg);
         bridge.commit(secondMsg);
      }
   }

   public void notifyModified(Document2 fe) {
      if (this.SceneStore != null) {
         ListEventType evType = ListEventType.MODIFICATION;
         Messager bridge = this.SceneStore.Position2();
         MessageView secondMsg = bridge.createMessage(evType, fe);
         bridge.post(secondMsg);
         this.SceneStore.getSubscriptionTable().addListener(fe, secondMsg);
         bridge.commit(secondMsg);
      }
   }

   public void notifyDeleted(Document2 fei) {
      if (this.SceneStore != null) {
         ListEventType evType = null;
         if (this.validator != null && fei.getPendingState() != null) {
            if (fei.getPendingState() == PendingState.VALIDATED) {
               evType = ListEventType.FINALIZE_VALIDATION;
            } else if (fei.getPendingState() == PendingState.REFUSED) {
               evType = ListEventType.FINALIZE_REFUSAL;
            }
         } else {
            evType = ListEventType.DELETION;
         }

         if (evType != null) {
            Messager bridge = this.SceneStore.Position2();
            MessageView secondMsg = bridge.createMessage(evType, fei);
            bridge.post(secondMsg);
            this.SceneStore.getSubscriptionTable().addListener(fei, secondMsg);
            bridge.commit(secondMsg);
         }

      }
   }

   @Nullable2
   public FileValidator getValidator() {
      return this.validator;
   }

   public boolean hasValidator() {
      return this.validator != null;
   }

   public ValidationMode getValidationMode() {
      return this.validationMode;
   }

   public void updateState(Document2 fileEntry, boolean bs) {
      FileValidator docService = this.getValidator();
      ResultCode rcode = ResultCode.NONE;
      if (bs && docService != null) {
         rcode = docService.getResultCode(fileEntry);
      }

      if (rcode == ResultCode.NONE) {
         switch (fileEntry.getState(bs)) {
            case NEW:
            case OUTDATED:
               rcode = ResultCode.NEEDUPDATE;
               break;
            case DELETED:
            case ERROR:
               rcode = ResultCode.ERROR;
               break;
            case UP_TO_DATE:
               rcode = ResultCode.OK;
               break;
            default:
               rcode = ResultCode.NONE;
         }
      }

      ColorMap cm = fileEntry.getColorMap(bs);
      Document2 doc = null;
      if (cm != null) {
         doc = cm.getDocument();
      }

      if (!bs && doc != null) {
         doc.setResult(rcode, fileEntry.getPendingState() == null ? SourceKind.Subscriptions : SourceKind.ValidationProcess);
         doc.fireEvent(ModelEventType.GROUP_MODIFIED_LIGHT, false);

      }
   }

   protected boolean accepts(@Nullable2 File file) {
      return ReportWriter2.FILTER.accepts(file);
   }
}
