package unnamed;

import annotations.Nullable2;
import annotations.NonNull;

import app.oblevo.BenchmarkUtil;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.rmi.RemoteException;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.function.Supplier;
import java.util.jar.JarFile;

import javax.swing.Icon;

import org.apache.commons.io.FilenameUtils;
import org.apache.logging.log4j.Level;

public class Launcher extends BaseLauncher {
   public static final String optionInput;
   public static final String optionOutput;
   public static final String optionName;
   public static final String optionVersion;
   public static final String optionLocale;
   public static final String optionFlag;
   public static final String optionGroup;
   public static final String optionHome;
   public static final String optionIndex;
   public static final String optionJava;
   public static final String optionKey;
   public static final String optionLevel;
   public static final String optionMode;
   public static final String optionNone;
   public static final String optionOwner;
   public static final String optionPath;
   private static String launcherName;
   private static boolean skipChecks;
   protected static RemoteClient remoteclient;
   private static Launcher instance;
   private static boolean remoteMode;
   public static final FileFilter2 fileSuffix;
   protected static File lockFile;
   private static final String[] strings;

   protected static RemoteClient getRemoteClient() {
      if(remoteclient == null) {
         remoteclient = new RemoteClient();
      }

      return remoteclient;
   }

   protected Launcher() {
      instance = this;
   }

   public static void main(String[] args) {
      launch(new Launcher(), args);
   }

   @Override
   protected void handleExitCode(ExitCode code) {
      if(code != ExitCode.SUCCESS) {
         if(code == ExitCode.USER_ABORT || code == ExitCode.LICENCE_REJECTED || code == ExitCode.NOTALLOAWED_BYADMIN) {
            releaseLock();
         }

         System.exit(code.ordinal());
      }

   }

   @Override
   protected DialogRegistry createApplication(String[] args) {
      if(HeadlessApp.fromArgs(args)) {
         return new HeadlessApp();
      }

      Supplier fallback = DialogRegistry::new;
      Supplier consolePrompt = ConsolePrompt.fromArgs(args);
      if(consolePrompt != null) {
         return (DialogRegistry)consolePrompt.get();
      }

      return (DialogRegistry)fallback.get();
   }

   @Override
   protected ExitCode runSession(Session session, String[] args) {
      session.initialize();
      Path outputPath = null;
      if(DebugFlags.isDebug()) {
         try {
            Properties ioe = new Properties();
            ioe.load(this.getClass().getClassLoader().getResourceAsStream(strings[45]));
            Properties jar = new Properties();
            jar.load(Session.class.getClassLoader().getResourceAsStream(strings[120]));
            Properties manifest = new Properties();
            manifest.load(this.getClass().getClassLoader().getResourceAsStream(strings[77]));
            VersionInfo2.applyProperties(jar, ioe, manifest);
         } catch (IOException e) {
            Log.logger.debug(Log.stackTrace(e));
         }
      } else {
         try {
            URI location = Launcher.class.getProtectionDomain().getCodeSource().getLocation().toURI();
            System.out.println(strings[126] + location);
            File jarFile = Paths.get(location).toFile();
            System.out.println(strings[116] + jarFile + "");

            try (JarFile jar = new JarFile(jarFile)) {
               VersionInfo2.applyManifest(jar.getManifest());
            } catch (IOException e) {
               Log.logger.debug(Log.stackTrace(e));
            }
         } catch (URISyntaxException e) {
            Log.logger.debug(Log.stackTrace(e));
         }
      }

      System.out.println(strings[150] + String.join(strings[154], args));
      if(args != null && args.length > 0) {
         for(int i = 0; i < args.length; ++i) {
            String arg = args[i].toLowerCase();
            switch(arg.hashCode()) {
            case -1138322739:
               if(arg.equals(strings[59])) {
                  System.out.println(strings[46]);
                  if(i < args.length - 1) {
                     ++i;
                     outputPath = Paths.get(args[i]).toAbsolutePath();
                  }
               }
               break;
            case 1513:
               if(arg.equals(strings[146])) {
                  String versionText = strings[114] + VersionInfo2.getVersionText() + strings[153] + VersionInfo2.getTimestamp();
                  System.out.println(versionText);
                  return ExitCode.SUCCESS;
               }
               break;
            }
         }
      }

      System.out.println(strings[117]);
      Log.startTime = Log.now();

      try {
         return this.runWithProjects(session, args, outputPath);
      } catch (Exception e) {
         if(Log.logger != null) {
            Log.logger.error(Log.stackTrace(e));
         } else {
            System.err.println(Log.stackTrace(e));
         }

         session.showMessage(new Messages(strings[11], Log.stackTrace(e)), new Messages(strings[14]), LogLevel.ERROR, (Icon)null);
         return ExitCode.FAILED;
      }
   }

   private ExitCode runWithProjects(Session session, String[] args, Path version) {
      Map options = parseArguments(args);
      Settings settings = Settings.getInstance();
      if(options.containsKey(strings[128])) {
         settings.setProfile((String)options.get(strings[128]));
      }

      Strings2.init();
      if(!this.needsRemoteCheck(options)) {
         Log.logger.info(strings[62]);
         return ExitCode.SUCCESS;
      } else {
         acquireLock(settings, session);
         ThemeManager.setTheme(ThemeManager.getThemeName());
         this.setupWorkingDirectory(version, settings);
         Path bundle = settings.getConfigFolder();
         settings.addSearchPath(bundle, strings[94]);
         if(DebugFlags.isDebug()) {
            settings.addSearchPath(settings.getConfigFolder(), strings[103]);
         }

         if(!this.checkProjectFolder(session, settings)) {
            return ExitCode.NOTALLOAWED_BYADMIN;
         } else if(!this.verifyInstallation(session, settings)) {
            return ExitCode.FAILED;
         } else {
            settings.load();
            if(CollectionUtils.isEmpty(Environment.getLanguage())) {
               String language = Locale.getDefault().getLanguage();
               if(settings.isInteractive()) {
                  CancelableLanguageDialog langDialog = new CancelableLanguageDialog(null, null, language);
                  langDialog.setVisible(true);
                  if(langDialog.confirmed) {
                     Environment.setLanguage(langDialog.selectedLanguage);
                  }
               } else {
                  EntryComboBox languageBox = new EntryComboBox();
                  languageBox.selectByName(language);
                  Environment.setLanguage(languageBox.getSelectedKey());
               }
            }

            Locale locale = new Locale(Settings.getLanguage());
            Locale.setDefault(locale);
            Strings2.setLocale(locale);
            PlotRegistry.setDisplayLocale(locale);
            PlotRegistry.setFormatLocale(locale);
            System.out.println(strings[17] + locale.getLanguage());
            String repositoryRoot = settings.getRepositoryRoot();
            System.out.println(strings[152] + repositoryRoot);
            System.out.println(strings[67] + settings.getInstallInfo());
            String workspace = settings.getWorkspace();
            System.out.println(strings[9] + workspace);
            System.out.println(strings[171] + System.getenv(strings[98]));
            System.out.println(strings[29] + settings.getWorkspace());
            String userName = settings.getUserName();
            ItemRepository itemRepository = new ItemRepository(repositoryRoot, userName);
            this.initContext(settings, itemRepository);
            AppInfo licence = this.readLicenseInfo(settings, options);
            if(licence != null && licence.isValid()) {
               Context context = session.openProject(options, settings, itemRepository);
               if(context == null) {
                  Log.logger.warn(strings[104]);
                  return finishWithCode(ExitCode.USER_ABORT, licence);
               } else {
                  if(options.containsKey(strings[66])) {
                     skipChecks = Boolean.valueOf((String)options.get(strings[80]));
                  }

                  Object project = AppContext.resolveProject(context, settings, itemRepository);
                  if(!(project instanceof FileRef)) {
                     Log.logger.info(strings[119]);
                     Log.logger.error(strings[44]);
                     session.showMessage(new Messages(strings[161]), new Messages(strings[42]), LogLevel.ERROR, (Icon)null);
                     return finishWithCode(ExitCode.NO_PROJECT, licence);
                  } else {
                     FileRef fileRef = (FileRef)project;
                     Security security = fileRef.getSecurity();
                     if(security == null) {
                        session.showMessage(new Messages(strings[33]), new Messages(strings[30]), LogLevel.ERROR, Resources.supportHelp());
                        return finishWithCode(ExitCode.PROJECT_SECURITY, licence);
                     } else if(!security.allows(settings.getUserName())) {
                        session.showMessage(new Messages(strings[145]), new Messages(strings[113]), LogLevel.ERROR, Resources.licenceHelp());
                        return finishWithCode(ExitCode.PROJECT_SECURITY, licence);
                     } else {
                        settings.setAttribute(strings[133], security);
                        List schedules = security.getSchedules();
                        settings.setAttribute(strings[136], schedules);
                        settings.addSearchPath(fileRef.getFolder(), strings[84]);
                        Builder builder = itemRepository.createBuilder(workspace, fileRef);
                        builder.withId(fileRef.getId());
                        builder.validate();
                        fileRef.setContent(builder.build());
                        Level logLevel = Level.INFO;
                        String levelProperty = (String)options.getOrDefault(strings[32], strings[118]);
                        if(levelProperty.equals(strings[81])) {
                           Session.debugEnabled = true;
                           logLevel = Level.DEBUG;
                        }

                        Session.setLogLevel(logLevel);
                        Path reportPath = ReportWriter.dumpReport(itemRepository, settings, fileRef, logLevel);
                        Log.logger.info(strings[105] + String.join(strings[27], args));
                        Log.logger.info(strings[148] + Session.systemInfo().toString());
                        this.applyLogOption(options);
                        this.ensureJavaRuntime(options);
                        this.prepareProject(settings, itemRepository, fileRef, reportPath);
                        Path projectPath = settings.getDataFolder();
                        itemRepository.save(fileRef, false, settings.getWorkspace(), projectPath);
                        ExtendedFileChooser.setDefaultDirectory(settings.getProjectFolder(fileRef, false).toFile());
                        this.exportArchive(args, settings, itemRepository, fileRef);
                        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
                        symbols.setDecimalSeparator('.');
                        symbols.setGroupingSeparator(' ');
                        if(Settings.isAlreadyOpen(settings.getProjectFile(false))) {
                           session.showMessage(new Messages(strings[158]), new Messages(strings[173]), LogLevel.ERROR, Resources.supportHelp());
                           return finishWithCode(ExitCode.DUPLICATE_PROJECT, licence);
                        } else {
                           ExitCode featureCheck = this.checkLicenceFeatures(session, settings, licence, fileRef);
                           if(featureCheck != ExitCode.SUCCESS) {
                              return finishWithCode(featureCheck, licence);
                           } else {
                              Log.logger.info(strings[56]);
                              Log.logDuration(strings[22], Log.startTime);
                              Log.startTime = Log.now();
                              ExitCode result = session.run(settings, context, options);
                              if(result == ExitCode.SUCCESS && session instanceof DialogRegistry) {
                                 getRemoteClient().register(((DialogRegistry)session).getRemoteService());
                              }

                              return result;
                           }
                        }
                     }
                  }
               }
            } else {
               if(java.awt.GraphicsEnvironment.isHeadless()) {
                  session.showMessage(new Messages("launcher.licence.refused.message"), Messages.defaultTitle, LogLevel.ERROR, (Icon)null);
               }

               return ExitCode.LICENCE_REJECTED;
            }
         }
      }
   }

   private AppInfo readLicenseInfo(Settings settings, Map<String, String> options) {
      AppInfo licence = null;
      String licenseFile = this.readLicenseFile(settings);
      if(!CollectionUtils.isEmpty(licenseFile)) {
         licence = new AppInfo(settings, licenseFile);
         settings.setLicence(licence);
      }

      if(licence == null || !licence.isValid()) {
         String obfuscated = this.readOverrideFile(settings, options);
         if(obfuscated != null) {
            licence = this.createLicenceWithKey(settings, obfuscated);
         } else {
            licence = this.createLicence(settings);
         }
      }

      return licence;
   }

   private String readLicenseFile(Settings settings) {
      if(settings != null) {
         Path licenseFile = settings.getConfigFolder().resolve(strings[143]);

         try {
            String content = FileUtil.readString(licenseFile);
            Log.logger.info(strings[140], content);
            return content;
         } catch (IOException e) {
            Log.logger.debug(e.getMessage());
         }
      }

      return null;
   }

   private ExitCode finishWithCode(ExitCode exitCode, AppInfo info) {
      if(info != null) {
         info.release();
      }

      return exitCode;
   }

   private String readOverrideFile(Settings settings, Map<String, String> options) {
      if(options.containsKey(strings[5])) {
         return (String)options.get(strings[5]);
      } else {
         Path overrideFile = settings.getConfigFolder().resolve(strings[112]);

         try {
            String content = FileUtil.readString(overrideFile);
            Log.logger.info(strings[85]);
            return content;
         } catch (IOException e) {
            Log.logger.debug(e.getMessage());
            return null;
         }
      }
   }

   private void setupWorkingDirectory(@Nullable2 Path output, @NonNull Settings settings) {
      settings.setMainClass(Launcher.class);
      if(output != null) {
         settings.setWorkingDirectory(output.getParent().toString());
      }

   }

   private boolean verifyInstallation(Session session, Settings settings) {
      String launcherLockPath = settings.getInstallDir() + launcherName;
      File launcherFile = new File(launcherLockPath);
      boolean exists = launcherFile.exists();
      if(!exists) {
         System.err.println(strings[88] + launcherLockPath);
         String workingDir = System.getProperty(strings[36]).replace(strings[63], " ");
         if(workingDir.contains(launcherName)) {
            workingDir = workingDir.substring(0, workingDir.indexOf(launcherName) - 1);
            launcherFile = new File(workingDir + "/" + launcherName);
            exists = launcherFile.exists();
         }
      }

      if(!exists) {
         session.showDialog(new Messages(strings[49], launcherFile.getAbsolutePath()), new Messages(strings[173]), LogLevel.ERROR, (Icon)null);
         return false;
      } else {
         return true;
      }
   }

   private void applyLogOption(Map<String, String> options) {
      String logValue = (String)options.getOrDefault(strings[20], strings[118]);
      if(!logValue.equals(strings[118])) {
         BenchmarkUtil.getInstance().start();
      }

   }

   public static Optional<String> currentProcessCommand() {
      return ProcessHandle.current().info().command();
   }

   private void ensureJavaRuntime(Map<String, String> options) {
      String optionValue = (String)options.getOrDefault(strings[55], strings[118]);
      boolean useJava = optionValue.equals(strings[118]);
      String currentCommand = (String)currentProcessCommand().get();
      Log.logger.info(strings[15], currentCommand);

      try {
         String commandResult = Command.query(strings[99], currentCommand);
         if(CollectionUtils.isEmpty(commandResult)) {
            Log.logger.info(strings[54]);
            if(!useJava) {
               return;
            }

            Log.logger.info(strings[0]);
            Command.execute(strings[40], currentCommand, strings[163]);
            Log.logger.info(strings[90], currentCommand);
         } else {
            Log.logger.info(strings[131], commandResult);
         }
      } catch (Exception e) {
         Log.logger.error(strings[109], Log.stackTrace(e));
      }

   }

   private void prepareProject(Settings settings, ItemRepository itemRepository, FileRef fileRef, Path reportFolder) {
      settings.setRepository(itemRepository);
      if(!settings.hasProjectListener()) {
         settings.setProjectListener((Callback)fileRef);
      }

      settings.resetState();
      settings.applyDefaults();
      ThemeManager.setTheme(settings.getTheme());
      settings.setReportFolder(reportFolder);
      settings.addCallback((Callback)fileRef);
      settings.finishSetup();
   }

   private ExitCode checkLicenceFeatures(Session session, Settings settings, AppInfo appInfo, FileRef fileRef) {
      Log.logger.info(strings[110]);
      if(Feature.EVAL.isEnabled()) {
         Feature.EVAL.setEnabled(true);
      }

      if(!this.isLicenceValid(appInfo, fileRef, settings)) {
         session.showDialog(new Messages(strings[23]), new Messages(strings[125]), LogLevel.ERROR, (Icon)null);
         return ExitCode.LICENCE_REJECTED;
      } else if(Feature.SMART_ONLY.isEnabled()) {
         session.showDialog(new Messages(strings[41]), new Messages(strings[24]), LogLevel.ERROR, (Icon)null);
         return ExitCode.LICENCE_REJECTED;
      } else if(!Feature.ProtectedProjectReading.isEnabled() && fileRef.isProtected()) {
         session.showDialog(new Messages(strings[111]), new Messages(strings[19]), LogLevel.ERROR, Resources.licenceHelp());
         return ExitCode.LICENCE_REJECTED;
      } else if(!Feature.ProtectedProjectReading.isEnabled() && fileRef.isEncrypted()) {
         session.showDialog(new Messages(strings[82]), new Messages(strings[25]), LogLevel.ERROR, Resources.licenceHelp());
         return ExitCode.LICENCE_REJECTED;
      } else if(!Feature.MSCREATOR.isEnabled() && session.requiresCreator()) {
         session.showDialog(new Messages(strings[13]), new Messages(strings[132]), LogLevel.ERROR, Resources.licenceHelp());
         return ExitCode.LICENCE_REJECTED;
      } else {
         return ExitCode.SUCCESS;
      }
   }

   protected boolean isLicenceValid(AppInfo appInfo, FileRef fileRef, Settings settings) {
      return appInfo.isActivated();
   }

   protected AppInfo createLicence(Settings settings) {
      AppInfo appInfo = new AppInfo(settings, Product.MYSURVEYAPPLICATION);
      settings.setLicence(appInfo);
      appInfo.check(false);
      if(appInfo.isActivated()) {
         return appInfo;
      } else {
         if(appInfo.getType() == LicenceType.CRYPTLEX) {
            ActivationHelper.activate(null, settings);
         }

         return appInfo.isActivated()?appInfo:null;
      }
   }

   private AppInfo createLicenceWithKey(Settings settings, String licenseKey) {
      AppInfo appInfo = new AppInfo(settings, Product.MYSURVEYAPPLICATION, licenseKey);
      settings.setLicence(appInfo);
      return appInfo;
   }

   protected void initContext(Settings settings, ItemRepository itemRepository) {
      itemRepository.initialize(settings);
   }

   private boolean checkProjectFolder(Session session, Settings settings) {
      Path projectFolder = settings.getAdminFolder();
      if(CollectionUtils.isNull(projectFolder) || projectFolder.toFile().exists()) {
         if(CollectionUtils.isNull(projectFolder)) {
            return true;
         }

         Log.logger.info(strings[121] + projectFolder);
         return true;
      } else {
         Log.logger.info(strings[135] + projectFolder);
         session.showLabelDialog(new Label(settings.getAdminTitle()), new Label(settings.getAdminMessage()), LogLevel.WARNING, (Icon)null);
         Log.logger.info(strings[137]);
         return false;
      }
   }

   private void exportArchive(String[] args, Settings settings, ItemRepository itemRepository, FileRef currentFile) {
      if(!DebugFlags.isDebug()) {
         if(!skipChecks) {
            if(!settings.isArchiveEnabled()) {
               Log.logger.info(strings[50]);
            } else {
               String archiveName = settings.getArchiveName();
               Path archivePath = Paths.get(settings.getInstallDir(), archiveName);

               try {
                  String targetName = strings[169] + currentFile.getName() + strings[6];
                  Path defaultDirPath = Paths.get(System.getProperty(strings[3]), strings[21]);
                  Path destinationPath = null;
                  boolean isValid = false;

                  try {
                     destinationPath = Paths.get(settings.getArchiveFolder(currentFile));
                  } catch (Exception e) {
                     Log.logger.error(strings[95] + settings.getArchiveFolder(currentFile));
                  }

                  if(!CollectionUtils.isNull(destinationPath)) {
                     isValid = true;
                     if(!destinationPath.toFile().exists()) {
                        isValid = destinationPath.toFile().mkdirs();
                     }
                  }

                  if(!isValid) {
                     Log.logger.error(strings[141] + destinationPath + strings[139]);
                     destinationPath = defaultDirPath;
                  }

                  for(int index = 0; index < args.length; ++index) {
                     if(strings[48].equals(args[index]) && index < args.length - 1) {
                        ++index;
                        archivePath = Paths.get(args[index]);
                     }
                  }

                  Log.logger.info(strings[86] + archivePath + strings[166] + destinationPath);
                  Path targetPath = destinationPath.resolve(targetName);
                  Archive sourceArchive = Archive.fromFile(archivePath.toFile());
                  sourceArchive.setBaseFolder(archivePath.getParent());
                  sourceArchive.setProperty(strings[172], currentFile.getId().toString());
                  sourceArchive.addPath(archivePath);
                  Archive destinationArchive = Archive.open(targetPath);
                  Log.logger.info(strings[37] + archivePath + strings[38] + targetPath);
                  if(destinationArchive != null) {
                     Log.logger.info(strings[64] + destinationArchive.getVersion() + strings[142] + destinationArchive.getCreated());
                  }

                  if(!sourceArchive.saveTo(targetPath)) {
                     Log.logger.error(strings[123]);
                  } else {
                     Log.logger.info(strings[159]);
                  }
               } catch (IOException e) {
                  Log.logger.error(strings[144]);
                  Log.logger.error(Log.stackTrace(e));
               }
            }
         } else {
            Log.logger.info(strings[165]);
         }
      }
   }

   public static File lockFileFor(Path baseFolder) {
      String pid = String.valueOf(ProcessChecker.getProcessId());
      return baseFolder.resolve(pid + fileSuffix.getSuffix()).toFile();
   }

   public static boolean cleanOldFiles(Path folderPath) {
      if(!CollectionUtils.isNull(folderPath) && folderPath.toFile().exists()) {
         File[] lockFiles = folderPath.toFile().listFiles((directory, name) -> {
            return name.toLowerCase().endsWith(fileSuffix.getSuffix());
         });
         if(lockFiles == null) {
            Log.logger.warn(strings[93]);
            return false;
         } else {
            boolean filesDeleted = false;

            for(int index = 0; index < lockFiles.length; ++index) {
               File lockFile = lockFiles[index];
               String pid = FilenameUtils.getBaseName(lockFile.getName());
               if(!ProcessChecker.isProcessRunning(pid)) {
                  Log.logger.warn(strings[160] + lockFile);
                  if(!lockFile.delete()) {
                     Log.logger.error(strings[106] + lockFile);
                  }

                  filesDeleted = true;
               }
            }

            if(DebugFlags.isDebug() && filesDeleted) {
               Log.logger.error(strings[97]);
               return false;
            } else {
               return filesDeleted;
            }
         }
      } else {
         Log.logger.warn(strings[162]);
         return false;
      }
   }

   private static boolean acquireLock(Settings settings, Session session) {
      Path lockPath = settings.getDataFolder();
      boolean filesFound = cleanOldFiles(lockPath);
      if(filesFound && !Feature.SafeMode.isEnabled() && session.askQuestion(new Messages(strings[61]), new Messages(strings[26]), LogLevel.QUESTION)) {
         Feature.SafeMode.setEnabled(true);
      }

      lockFile = lockFileFor(lockPath);
      Log.logger.debug(strings[76] + lockFile);
      if(!FileUtil.createFile(lockFile)) {
         Log.logger.error(strings[78]);
         return false;
      } else {
         Session.registerExitHandler(obj -> {
            releaseLock();
         }, new FileEntry(strings[164]));
         return true;
      }
   }

   public static boolean releaseLock() {
      Log.logger.info(strings[34] + lockFile);
      if(lockFile == null) {
         return false;
      } else if(!lockFile.exists()) {
         return true;
      } else {
         boolean delete = lockFile.delete();
         return delete;
      }
   }

   protected boolean needsRemoteCheck(Map<String, String> options) {
      return remoteMode?this.checkRemoteInstance(options):true;
   }

   private boolean checkRemoteInstance(Map<String, String> options) {
      try {
         if(getRemoteClient().isServerRunning()) {
            System.out.println(strings[134]);
            if(getRemoteClient().call(options)) {
               return false;
            }

            do {
               Thread.sleep(500L);
            } while(getRemoteClient().isServerRunning());

            return true;
         } else {
            System.out.println(strings[10]);
            return true;
         }
      } catch (RemoteException e) {
         return true;
      } catch (InterruptedException e) {
         Thread.currentThread().interrupt();
         Log.logger.error(strings[35]);
         return false;
      }
   }

   private static Map<String, String> parseArguments(String[] args) {
      HashMap options = new HashMap();
      if(CollectionUtils.isEmptyArray(args)) {
         return options;
      } else if(args.length == 1 && Paths.get(args[0]).toFile().exists()) {
         options.put(strings[147], args[0]);
         return options;
      } else {
         return parseOptions(args);
      }
   }

   private static Map<String, String> parseOptions(String[] args) {
      HashMap options = new HashMap();

      for(int i = 0; i < args.length; ++i) {
         String arg = args[i];
         String lowerArg = arg.toLowerCase();
         switch(lowerArg.hashCode()) {
         case -2008162116:
            if(lowerArg.equals(strings[107])) {
               options.put(strings[32], strings[81]);
            }
            break;
         case -1562090209:
            if(lowerArg.equals(strings[168])) {
               try {
                  if(i < args.length - 2) {
                     ++i;
                     double first = CollectionUtils.parseDouble(args[i].replace(",", "."));
                     ++i;
                     double second = CollectionUtils.parseDouble(args[i].replace(",", "."));
                     options.put(strings[75], String.format(strings[28], CollectionUtils.round(first, 5), CollectionUtils.round(second, 5)));
                  }
               } catch (Throwable e) {
                  System.err.print(Log.stackTrace(e));
                  System.err.println();
               }
            }
            break;
         case -1122249493:
            if(lowerArg.equals(strings[100])) {
               if(i < args.length - 1) {
                  ++i;
                  options.put(strings[128], args[i]);
               } else {
                  System.out.println(CollectionUtils.format(strings[31], new Object[]{arg}));
               }
            }
            break;
         case -1084696793:
            if(lowerArg.equals(strings[156])) {
               options.put(strings[108], strings[81]);
            }
            break;
         case -780082073:
            if(lowerArg.equals(strings[65])) {
               if(i < args.length - 1) {
                  ++i;
                  options.put(strings[157], args[i]);
               }
            }
            break;
         case -309310695:
            if(lowerArg.equals(strings[96])) {
               if(i < args.length - 1) {
                  ++i;
                  options.put(strings[96], args[i]);
                  options.put(strings[80], strings[81]);
               }
            }
            break;
         case -211512934:
            if(lowerArg.equals(strings[89])) {
               if(i < args.length - 1) {
                  ++i;
                  options.put(strings[96], args[i]);
                  options.put(strings[80], strings[81]);
               }
            }
            break;
         case -73572493:
            if(lowerArg.equals(strings[7])) {
               options.put(strings[80], strings[81]);
            }
            break;
         case 1503:
            if(lowerArg.equals(strings[4])) {
               if(i < args.length - 1) {
                  ++i;
                  options.put(strings[157], args[i]);
               }
            }
            break;
         case 1507:
            if(lowerArg.equals(strings[70])) {
               if(i < args.length - 1) {
                  ++i;
                  options.put(strings[96], args[i]);
                  options.put(strings[80], strings[81]);
               }
            }
            break;
         case 1510:
            if(lowerArg.equals(strings[12])) {
               if(i < args.length - 1) {
                  ++i;
                  options.put(strings[157], args[i]);
               }
            }
            break;
         case 46433:
            if(lowerArg.equals(strings[149])) {
               options.put(strings[68], strings[81]);
            }
            break;
         case 1441894:
            if(lowerArg.equals(strings[115])) {
               options.put(strings[124], strings[81]);
            }
            break;
         case 1442354:
            if(lowerArg.equals(strings[91])) {
               if(i < args.length - 1) {
                  ++i;
                  options.put(strings[128], "" + args[i]);
               } else {
                  System.out.println(CollectionUtils.format(strings[92], new Object[]{arg}));
               }
            }
            break;
         case 1451767:
            if(lowerArg.equals(strings[72])) {
               Feature.POCFeatures.setEnabled(true);
            }
            break;
         case 1454847:
            if(lowerArg.equals(strings[151])) {
               if(i < args.length - 1) {
                  ++i;
                  options.put(strings[128], args[i]);
               } else {
                  System.out.println(CollectionUtils.format(strings[31], new Object[]{arg}));
               }
            }
            break;
         case 44885651:
            if(lowerArg.equals(strings[8])) {
               if(i < args.length - 1) {
                  ++i;
                  options.put(strings[157], args[i]);
               }
            }
            break;
         case 45080890:
            if(lowerArg.equals(strings[174])) {
               Feature.SafeMode.setEnabled(true);
            }
            break;
         case 166756945:
            if(lowerArg.equals(strings[5])) {
               if(i < args.length - 1) {
                  ++i;
                  options.put(strings[5], args[i]);
               } else {
                  options.put(strings[5], "");
               }
            }
            break;
         case 185864575:
            if(lowerArg.equals(strings[57])) {
               try {
                  if(i < args.length - 3) {
                     ++i;
                     double first = CollectionUtils.parseDouble(args[i].replace(",", "."));
                     ++i;
                     double second = CollectionUtils.parseDouble(args[i].replace(",", "."));
                     ++i;
                     double third = CollectionUtils.parseDouble(args[i].replace(",", "."));
                     options.put(strings[170], String.format(strings[2], CollectionUtils.round(first, 5), CollectionUtils.round(second, 5), CollectionUtils.round(third, 5)));
                  }
               } catch (Throwable e) {
                  System.err.print(Log.stackTrace(e));
                  System.err.println();
               }
            }
            break;
         case 334128177:
            if(lowerArg.equals(strings[1])) {
               options.put(strings[58], strings[81]);
            }
            break;
         case 807627996:
            if(lowerArg.equals(strings[39])) {
               ExportOptions.setEnabled(true);
            }
            break;
         case 807743052:
            if(lowerArg.equals(strings[47])) {
               if(i < args.length - 1) {
                  ++i;
                  options.put(strings[96], args[i]);
                  options.put(strings[80], strings[81]);
               }
            }
            break;
         case 878823867:
            if(lowerArg.equals(strings[73])) {
               if(i < args.length - 1) {
                  ++i;
                  options.put(strings[155], args[i]);
               }
            }
            break;
         case 901810783:
            if(lowerArg.equals(strings[129])) {
               options.put(strings[68], strings[81]);
            }
            break;
         case 1201629620:
            if(lowerArg.equals(strings[101])) {
               if(i < args.length - 1) {
                  ++i;
                  options.put(strings[128], "" + args[i]);
               } else {
                  System.out.println(CollectionUtils.format(strings[92], new Object[]{arg}));
               }
            }
            break;
         case 1220044210:
            if(lowerArg.equals(strings[52])) {
               options.put(strings[68], strings[81]);
            }
            break;
         case 1283811188:
            if(lowerArg.equals(strings[122])) {
               if(i < args.length - 1) {
                  ++i;
                  options.put(strings[5], args[i]);
               } else {
                  options.put(strings[5], "");
               }
            }
            break;
         case 1477483801:
            if(lowerArg.equals(strings[18])) {
               options.put(strings[124], strings[81]);
            }
            break;
         case 1734156097:
            if(lowerArg.equals(strings[127])) {
               if(i < args.length - 1) {
                  ++i;
                  options.put(strings[157], args[i]);
               }
            }
            break;
         case 2068405277:
            if(lowerArg.equals(strings[71])) {
               remoteMode = true;
            }
            break;
         case 2143611808:
            if(lowerArg.equals(strings[130])) {
               if(i < args.length - 1) {
                  ++i;
                  options.put(strings[96], args[i]);
                  options.put(strings[80], strings[81]);
               }
            }
            break;
         }
      }

      return options;
   }

   public static void runInstance(DialogRegistry app) {
      instance.onRun(app);
   }

   protected void onRun(DialogRegistry app) {
   }

   public static void shutdown() {
      getRemoteClient().shutdown();
      if(instance != null) {
         instance.onShutdown();
      }

   }

   protected void onShutdown() {
   }

   static {
      // Decodes the string table: chunks of the encoded text, each xor-ed with a pass key and a 7-value mask
      String[] decoded = new String[176];
      int count = 0;
      String encoded = "\u0007\u000f\u001co~\u001cm'\u0005Xo~\u0019\"3\u0005\u001c&v\u0012?#\u001c\u0019j|[?3\u0007\u001d&v\u0014?f\u001f\u0010c01,0\nXch\u001e.3\u001f\u0019d|\u001eaf\u0018\u0017&d\u0013,2K\u000cnu[?#\u0006\u0017ru[>#\u0019\u000eos\u001em1\u0004\nmcU\u0007k\u001a\rgt\t\"\u0008c\u0018C#c@h5\t3\u0018\u001dt>\u0013\"+\u000e\u0002k\u0007\u0007*\u0002\u001bc~\u0018(\u0004h\u0011\u0011v\tk\u0018\u0010ib\u000f.3\u001f\u0005k\u0007\u0017gt\u000b\u0011\u0004\nmc\u000b,%\u000eB&\u0019\u0008\u0004Xte\u0015#/\u0005\u001f&y\u0015>2\n\u0016eu[+)\u001e\u0016b\u0019*\n\rhs\u0013(4E\u001dtb\u0014?h\u001e\u0016ch\u000b(%\u001f\u001db\u0002k\u0018 *\n\rhs\u0013(4E\u0014os\u001e#%\u000eVeb\u001e,2\u0004\n(}\u001e>5\n\u001fc\u001e*\n\rhs\u0013(4E\u001dtb\u0014?h\u000e\u0000eu\u000b9/\u0004\u0016(d\u00129*\u000e\u0013\u000c\n\u000eg0\u001e5#\u0008\rrq\u0019!#QX}m\u0005\u0002.:SW\n\n\n\u0016ae\u001a*#QX\u0010k\r\u0017ts\u001e+3\u0007\u0014us\t(#\u0005 *\n\rhs\u0013(4E\u0014os\u001e#%\u000eVvb\u00149#\u0008\u000cctU9/\u001f\u0014c\u0006)\u001b\u001dhs\u0017\u0008\u0007\u0019\u001bny\r(5\u0011\n\n\rhs\u0013(4K\u000brq\t9k\u001e\u0008 *\n\rhs\u0013(4E\u0014os\u001e#%\u000eVo~\r,*\u0002\u001c(}\u001e>5\n\u001fc *\n\rhs\u0013(4E\u0014os\u001e#%\u000eVu}\u001a?2\u0004\u0016jiU9/\u001f\u0014c *\n\rhs\u0013(4E\u0014os\u001e#%\u000eVc~\u0018??\u001b\u000cctU9/\u001f\u0014c\u0017*\n\rhs\u0013(4E\u000bgv\u001e )\u000f\u001d(d\u00129*\u000e\u0002jK\u0005c\u0018C#c\u0012\u0011\u0004\nmc\u000b,%\u000eX`\u007f\u0017)#\u0019B&\u001f*\n\rhs\u0013(4E\u0008t\u007f\u0011(%\u001fVuu\u001884\u0002\u000c\u007f>\u000f$2\u0007\u001d\u001b\u000b\u0002\u000buy\u0015*f\u001e\u000bcb[#'\u0006\u001d&q\u001d9#\u0019X} \u0006\u0008*\u0004\u001fbu\u00198!!*\n\rhs\u0013(4E\u0008t\u007f\u0011(%\u001fVuu\u001884\u0002\u000c\u007f>\u0016$5\u0018\u0011hw\u0018\u0014\u000e\u0014cq\u0008$(\u000cXrx\u001em*\u0004\u001bm0\u001d$*\u000eX;\u000f\u0005\u000ccb\t86\u001f\u001db0\u000c%/\u0007\u001d&g\u001a$2\u0002\u0016a0\u001d\"4K\u000cnu[?3\u0005\u0016o~\u001cm/\u0005\u000brq\u0015.#K\u000ci0\u0018!)\u0018\u001d\u000f,\n\u000eg>\u0018!'\u0018\u000b(`\u001a9.\u0014\u0005\u0004\u0008\u007fy\u0015*f\u001f\u0010c0\u001a?%\u0003\u0011pu[\u0004f\u001f\u0017&\u0008k\u001b\niv\u0012!#](\u000e\u000cux[,\"\u001d\u001eob\u001e:'\u0007\u0014&v\u0012?#\u001c\u0019j|[,\"\u000fXte\u0017(f\u0005\u0019kuFocY\\u2[)/\u0019Eo~[,%\u001f\u0011i~F,*\u0007\u0017q0\u000b?)\u000c\ng}FocZ\\u2[((\n\u001ajuF4#\u0018\"*\n\rhs\u0013(4E\u0014os\u001e#%\u000eVu}\u001a?2\u0004\u0016jiU #\u0018\u000bgw\u001e\u001f*\n\rhs\u0013(4E\u0008t\u007f\u0011(%\u001fVh\u007f\u000f+)\u001e\u0016b>\u000f$2\u0007\u001d\u0006*\u0004\u001bg|\u001e!\u0012\u0003\u001d&`\t\",\u000e\u001br0\u0018\"3\u0007\u001c&~\u00149f\t\u001d&b\u001e>)\u0007\u000ect\u00120\u000e\nuy\u0014#h\u001b\ni`\u001e?2\u0002\u001du.\u0011\u0004\nmy\u0015*f\u000f\u0011tu\u00189)\u0019\u0001&d\u001a&#\u0005X`b\u0014 f\u001f\u0010c0\u0017,3\u0005\u001bnu\tm6\n\u000cn\u0008k\u001b\niz\u001e.2\u0008k\n\nex\u0012;#\u0018*\n\rhs\u0013(4E\u0011hc\u000f,*\u0007Vky\u0008>/\u0005\u001f\u001a\u0007\u0019\u001bny\r(f\u000e\u0000v\u007f\t9f\u0002\u000b&t\u0012>'\t\u0014ct\u0004(\u0004\u0016c\u000c%\u0004\u0016`y\u001c:/\u0005\u001cig\u0004\u000f%>I.\u0008\u0004X`y\t(1\n\u0014j0\t8*\u000eX`\u007f\u000e#\"K\u001eib[9.\u000eXLq\r,f\u000e\u0000cs\u000e9'\t\u0014c\n(\u0004\u001eob\u001e:'\u0007\u0014*\n\n\rhs\u0013(4K\u001bnu\u0018&5K\u001ci~\u001eaf\u0018\u000cgb\u000f$(\u000cXrx\u001em5\u000e\u000buy\u0014#\u0007k\u0007\u0017i{\u001a9\u00067\u001e\u0019bb\u0014\tk\u0007\u0019s~\u0018%#\u0019\u0004 \u0007\u0019a\u001a*\n\rhs\u0013(4E\u000bgv\u001e )\u000f\u001d(a\u000e(5\u001f\u0011i~4\u0012\u0003\u001d&\u007f\u000b9/\u0004\u0016u0\u000c(4\u000eXnq\u0015)#\u000fXif\u001e?f\u001f\u0017&d\u0013(f\u0019\rh~\u0012#!K\u0011hc\u000f,(\u0008\u001d\u0003cYH\u0019\u0003\u0013\u0011ud\u0012#!K\u0019ts\u0013$0\u000eXpu\t>/\u0004\u0016&\u0008k\u0018\u000cgd\u0012\"(\n5\u0000\u0011vs\u0013(%\u0000\u000b\t\u000f\u0005\u000brq\u0017!|K\u000c%\u0004\u0016`y\u001c\u001a/\u0005\u001cig\u0004,\n\u000eg\u0002k\u001b\u0008k\u0008\u0017h~\u001e.2\u0004k\u001b\u0017e\nk\u0007\u0017i{\u001a92\n\u001f\u0008*\u0004\u001fju\r(*\u000b*\u0004\u0017mq\u000f=)\u0007\u0019t\u0017\u0005\u0019\u001dgd\u0012#!K\u000cnu[!)\u0008\u0013&v\u0012!#K\u0010$\u001e\u0011jtU=4\u0004\u0008cb\u000f$#\u0018\u001e\u0005\u0004\rjt[#)\u001fXeb\u001e,2\u000eXrx\u001em*\u0004\u001bm0\u001d$*\u000e\u0005h\u0007\u0017e{\u00085\u0003\u0017td\u001882\u00042\u0019\rc\"*\n\rhs\u0013(4E\u0014os\u001e#%\u000eVc~\u0018??\u001b\u000cctU #\u0018\u000bgw\u001e\u0006)\u001e\u000cve\u000f\r6\u0019\u0017lu\u00189\u0000\u0004\u0014bu\t\"\n\u0002\u001bc~\u0018(f\u0000\u001d\u007f0\t('\u000fX`b\u0014 f\u001f\u0010c0\u0010(?K\u001eo|\u001e\u0016\u0003\u0013\u0008ib\u000f$(\u000cXrx\u001em'\u0019\u001bny\r(f\u0007*\u0002\u001bc~\u0008(\u0014\n\n\rhs\u0013(4K\u0016id[+)\u001e\u0016b*[\u000c*\u0004\u0019br\u000e$*\u000f\u0011hw\u001a\u0000\u0002\ncg\u001a!*K\ns|\u001em'\u000f\u001cct[+)\u0019X}m\u0004k\r\rh\"\u000b\u0002\u000buy\u0015*f\r\u0017ts\u001e)f\u001e\u000bcb[#'\u0006\u001d&q\u001d9#\u0019X} \u0006\u001d\u0005\u0004\rjt[#)\u001fXjy\u00089f\u001f\u0010c0\u0017\"%\u0000X`y\u0017(5\u0006%\u0004\u0016`y\u001c\u0018\u000f\u0005\u000eg|\u0012)f\n\nex\u0012;#K\u001ei|\u001f(4QX\u00076\u0019\u0017lu\u00189*\u0015\u001f\u0019ju[!)\u0008\u0013&v\u0012!#\u0018Xqu\t(f\u0019\u001dk\u007f\r(\"KPbu\u00198!K\u0015it\u001ed\t\u000c*.GO3\u0002\u000b.J(\u000e\u000cux[,\"\u001d\u001eob\u001e:'\u0007\u0014&v\u0012?#\u001c\u0019j|[>.\u0004\u000f&b\u000e!#K\u0016g}\u001ep'\u0007\u0014&f\u001e?$\u0004\u000bc0\u0007m \u0002\u0016bc\u000f?fD1&?8wdN\u000b$\u000ck\u0018\u001dre\u0008(4\u0005\u0019ku\u000ek\r\u0017ts\u001e85\u000e\nhq\u0016(\u00070\u000e\nuy\u0014#\u0005\"\u000e\u001asw\u001c\u0008\u0004Xvb\u0014'#\u0008\u000c&c\u001e!#\u0008\u000cctWm#\u0013\u0011ry\u0015*\u000b\u0007\u0019\u001fs}\u001e#2\u0018B&\u001f\u0005\u0004\rjt[#)\u001fXbu\u0017(2\u000eXrx\u001em*\u0004\u001bm0\u001d$*\u000eX\tk\u0007\u0017at\u001e/3\u000c\u0008(\u0004\u000bv|\u001a>.%\u0005\u0004\rjt[#)\u001fXex\u001e.-K\u000cnu[+/\u0019\u001dqq\u0017!f\u0019\rjuAm=\u0016\u001d\u0005\u0003\u001de{\u0012#!K\u000cnu[!/\u0008\u001dhs\u001em \u000e\u0019re\t(5\"*\n\rhs\u0013(4E\u0014os\u001e#%\u000eVvb\u00149#\u0008\u000cctU #\u0018\u000bgw\u001e\u000b*\u0002\u001bc~\u0018(h\u0000\u001d\u007f\u001d*\n\rhs\u0013(4E\u0008t\u007f\u0011(%\u001fVgs\u0018(5\u0018Vry\u000f!#\u0008\u0010\u000e\nuy\u0014#f\u0004k\r\u001eu\n\u000c\n\n&v\u0012!#QX\u000b\u0015\u001f\u0019td\u0012#!EV(\u0005 \n\u0014uu\u000f\u0008\u0004Xvb\u0014'#\u0008\u000c&v\u0012!#\u0014 \u0019\u0019ku\u000c\"4\u0000Vvb\u0014=#\u0019\u000cou\u0008\u0014\u0007\u000f\u0015o~[+)\u0007\u001ccb[+)\u001e\u0016b*[\u0008k\u0007\u0011eu\u0015>#\u0015\u0007\u0019\u001bny\r(f\u000e\u0000v\u007f\t9f\r\u0019o|\u001e)\u000f \u0004\neu=8*\u0007+eb\u001e((\u001e*\n\rhs\u0013(4E\u0014os\u001e#%\u000eVo~\r,*\u0002\u001c(d\u00129*\u000e\r\u0005\u0004\u001cc0\u0008\"3\u0019\u001bc*[\u000ck\u0007\u0017gt\u00089'\u001f\u0011i~\u00083\u0018\u001dt~\u001a #\rk\u0008\u0017hv\u0012*1\u0002\u0016b\u007f\u000c\tk\u001b\u0014gd\u001d\"4\u0006\u0017\u0000\u0002\ncg\u001a!*K\ns|\u001em \u0004\rhtAm=\u0016\u001e*\n\rhs\u0013(4E\u0014os\u001e#%\u000eVeb\u001e,2\u0004\n(d\u00129*\u000e\u00085\u000e\u001bsb\u00129?8\u0007\u0005Xo~\u00089'\u0005\u001bc0\u0012>f\n\u0014tu\u001a)?K\ns~\u0015$(\u000cT&x\u001a#\"\u0002\u0016a0\u0014;#\u0019Xrx\u001em)\u001b\u000co\u007f\u0015>\u0018\u0007\u000f\u0015o~[+)\u0007\u001ccb[#)\u001fX`\u007f\u000e#\"QX\t5\u0008\u0010ct\u000e!#\u00186\u0012\u0003\u001d&`\t\",\u000e\u001br0\u001d\"*\u000f\u001dt0\u0012>f\u0005\u0017r0\u001a!*\u0004\u000fct[/?K\u000cnu[,\"\u0006\u0011hy\u000894\n\u000cib\u00076\u0019\u0017`y\u0017('f\u0002\u000b&~\u00149f\u001d\u0019jy\u001faf\u001e\u000bo~\u001cm2\u0003\u001d&t\u001e+'\u001e\u0014r0\u001d\"*\u000f\u001dt\u0015\n\u0002\u001bc~\u0018(f\r\u0011ju[?#\n\u001c<0\u00000\u000f\u0007\u0019\u001bny\r(f\r\u0017jt\u001e?f\tf\u0008\ncq\u000f(\"K\u000b*\u0002\u001bc~\u0018(h\u001f\u0000r\u001c\u0005\u0004\rjt[#)\u001fXch\u000b\"4\u001fXrx\u001em'\u0019\u001bny\r(\u001e*\n\rhs\u0013(4E\u0008t\u007f\u0011(%\u001fVgs\u0018(5\u0018Vbu\u0015$#\u000f\u0002k\u001d\u0004 \u0002\u0014c\u0008\u0015\u0012\u000bru\u0016wf\u0003k\u0008\u000f\u000e\u0005\u0004\u0015kq\u0015)f\u0007\u0011huAm\u0004k\u0018\rh\u000c\u0014\u000e\u0008ic\u00129)\u0019\u0001<0\u0007f\t\ro|\u000fm\u0001f\t*\u0004\u0017mq\u000f9'\u000c\tk\u0005\u0017u`\u0017,5\u0003\u00075\u001f\u0019ry\u0014#\"*\n\rhs\u0013(4E\u0008t\u007f\u0011(%\u001fVbe\u000b!/\u0008\u0019ruU #\u0018\u000bgw\u001e\u0010\u0007\u0019\u001bny\r(f\u000e\u0000v\u007f\t9#\u000f\u001d\u0014\u000e\u0015if\u0012#!K\u000cnu[>2\n\u0014c0\u0017\"%\u0000X`y\u0017(f!*\n\rhs\u0013(4E\u0008t\u007f\u0011(%\u001fVh\u007f\u000f+)\u001e\u0016b>\u0016(5\u0018\u0019au\u001e\u0012\u0003\u001d&|\u0014.-K\u001ei|\u001f(4K\u001ciu\u0008m(\u0004\u000c&u\u0003$5\u001f\r\u000b\u0012+sb\r(?K2gf\u001a\u000b\u0014\u000e\u0014cq\u0008(\n\u0004\u001bm:\u0007\u0019\u001bny\r(f\u000e\u0000v\u007f\t9f\u0018\u0013o`\u000b(\"KPvb\u0014'#\u0008\u000c&w\u0012;#\u0005Xi~[9.\u000eXe\u007f\u0016 '\u0005\u001c&|\u0012##B\rf\u0002\u0016r\u007f[+)\u0007\u001ccb[\u0005!\u0019\u0017s`\u000ck\u0007\u0017i{\u001a96\u0004\u0014gb\u0008\u0007\u0019\u001bny\r(\u0019\u0006*\u0004\u0017mq\u000f\u000b\u000c*.GO3\u0002\u000b.B&\t6\u0019\u0017lu\u00189\u000f\u000f\u0014*\n\rhs\u0013(4E\u001dtb\u0014?h\u001f\u0011r|\u001e";
      int encodedLength = "\u0007\u000f\u001co~\u001cm'\u0005Xo~\u0019\"3\u0005\u001c&v\u0012?#\u001c\u0019j|[?3\u0007\u001d&v\u0014?f\u001f\u0010c01,0\nXch\u001e.3\u001f\u0019d|\u001eaf\u0018\u0017&d\u0013,2K\u000cnu[?#\u0006\u0017ru[>#\u0019\u000eos\u001em1\u0004\nmcU\u0007k\u001a\rgt\t\"\u0008c\u0018C#c@h5\t3\u0018\u001dt>\u0013\"+\u000e\u0002k\u0007\u0007*\u0002\u001bc~\u0018(\u0004h\u0011\u0011v\tk\u0018\u0010ib\u000f.3\u001f\u0005k\u0007\u0017gt\u000b\u0011\u0004\nmc\u000b,%\u000eB&\u0019\u0008\u0004Xte\u0015#/\u0005\u001f&y\u0015>2\n\u0016eu[+)\u001e\u0016b\u0019*\n\rhs\u0013(4E\u001dtb\u0014?h\u001e\u0016ch\u000b(%\u001f\u001db\u0002k\u0018 *\n\rhs\u0013(4E\u0014os\u001e#%\u000eVeb\u001e,2\u0004\n(}\u001e>5\n\u001fc\u001e*\n\rhs\u0013(4E\u001dtb\u0014?h\u000e\u0000eu\u000b9/\u0004\u0016(d\u00129*\u000e\u0013\u000c\n\u000eg0\u001e5#\u0008\rrq\u0019!#QX}m\u0005\u0002.:SW\n\n\n\u0016ae\u001a*#QX\u0010k\r\u0017ts\u001e+3\u0007\u0014us\t(#\u0005 *\n\rhs\u0013(4E\u0014os\u001e#%\u000eVvb\u00149#\u0008\u000cctU9/\u001f\u0014c\u0006)\u001b\u001dhs\u0017\u0008\u0007\u0019\u001bny\r(5\u0011\n\n\rhs\u0013(4K\u000brq\t9k\u001e\u0008 *\n\rhs\u0013(4E\u0014os\u001e#%\u000eVo~\r,*\u0002\u001c(}\u001e>5\n\u001fc *\n\rhs\u0013(4E\u0014os\u001e#%\u000eVu}\u001a?2\u0004\u0016jiU9/\u001f\u0014c *\n\rhs\u0013(4E\u0014os\u001e#%\u000eVc~\u0018??\u001b\u000cctU9/\u001f\u0014c\u0017*\n\rhs\u0013(4E\u000bgv\u001e )\u000f\u001d(d\u00129*\u000e\u0002jK\u0005c\u0018C#c\u0012\u0011\u0004\nmc\u000b,%\u000eX`\u007f\u0017)#\u0019B&\u001f*\n\rhs\u0013(4E\u0008t\u007f\u0011(%\u001fVuu\u001884\u0002\u000c\u007f>\u000f$2\u0007\u001d\u001b\u000b\u0002\u000buy\u0015*f\u001e\u000bcb[#'\u0006\u001d&q\u001d9#\u0019X} \u0006\u0008*\u0004\u001fbu\u00198!!*\n\rhs\u0013(4E\u0008t\u007f\u0011(%\u001fVuu\u001884\u0002\u000c\u007f>\u0016$5\u0018\u0011hw\u0018\u0014\u000e\u0014cq\u0008$(\u000cXrx\u001em*\u0004\u001bm0\u001d$*\u000eX;\u000f\u0005\u000ccb\t86\u001f\u001db0\u000c%/\u0007\u001d&g\u001a$2\u0002\u0016a0\u001d\"4K\u000cnu[?3\u0005\u0016o~\u001cm/\u0005\u000brq\u0015.#K\u000ci0\u0018!)\u0018\u001d\u000f,\n\u000eg>\u0018!'\u0018\u000b(`\u001a9.\u0014\u0005\u0004\u0008\u007fy\u0015*f\u001f\u0010c0\u001a?%\u0003\u0011pu[\u0004f\u001f\u0017&\u0008k\u001b\niv\u0012!#](\u000e\u000cux[,\"\u001d\u001eob\u001e:'\u0007\u0014&v\u0012?#\u001c\u0019j|[,\"\u000fXte\u0017(f\u0005\u0019kuFocY\\u2[)/\u0019Eo~[,%\u001f\u0011i~F,*\u0007\u0017q0\u000b?)\u000c\ng}FocZ\\u2[((\n\u001ajuF4#\u0018\"*\n\rhs\u0013(4E\u0014os\u001e#%\u000eVu}\u001a?2\u0004\u0016jiU #\u0018\u000bgw\u001e\u001f*\n\rhs\u0013(4E\u0008t\u007f\u0011(%\u001fVh\u007f\u000f+)\u001e\u0016b>\u000f$2\u0007\u001d\u0006*\u0004\u001bg|\u001e!\u0012\u0003\u001d&`\t\",\u000e\u001br0\u0018\"3\u0007\u001c&~\u00149f\t\u001d&b\u001e>)\u0007\u000ect\u00120\u000e\nuy\u0014#h\u001b\ni`\u001e?2\u0002\u001du.\u0011\u0004\nmy\u0015*f\u000f\u0011tu\u00189)\u0019\u0001&d\u001a&#\u0005X`b\u0014 f\u001f\u0010c0\u0017,3\u0005\u001bnu\tm6\n\u000cn\u0008k\u001b\niz\u001e.2\u0008k\n\nex\u0012;#\u0018*\n\rhs\u0013(4E\u0011hc\u000f,*\u0007Vky\u0008>/\u0005\u001f\u001a\u0007\u0019\u001bny\r(f\u000e\u0000v\u007f\t9f\u0002\u000b&t\u0012>'\t\u0014ct\u0004(\u0004\u0016c\u000c%\u0004\u0016`y\u001c:/\u0005\u001cig\u0004\u000f%>I.\u0008\u0004X`y\t(1\n\u0014j0\t8*\u000eX`\u007f\u000e#\"K\u001eib[9.\u000eXLq\r,f\u000e\u0000cs\u000e9'\t\u0014c\n(\u0004\u001eob\u001e:'\u0007\u0014*\n\n\rhs\u0013(4K\u001bnu\u0018&5K\u001ci~\u001eaf\u0018\u000cgb\u000f$(\u000cXrx\u001em5\u000e\u000buy\u0014#\u0007k\u0007\u0017i{\u001a9\u00067\u001e\u0019bb\u0014\tk\u0007\u0019s~\u0018%#\u0019\u0004 \u0007\u0019a\u001a*\n\rhs\u0013(4E\u000bgv\u001e )\u000f\u001d(a\u000e(5\u001f\u0011i~4\u0012\u0003\u001d&\u007f\u000b9/\u0004\u0016u0\u000c(4\u000eXnq\u0015)#\u000fXif\u001e?f\u001f\u0017&d\u0013(f\u0019\rh~\u0012#!K\u0011hc\u000f,(\u0008\u001d\u0003cYH\u0019\u0003\u0013\u0011ud\u0012#!K\u0019ts\u0013$0\u000eXpu\t>/\u0004\u0016&\u0008k\u0018\u000cgd\u0012\"(\n5\u0000\u0011vs\u0013(%\u0000\u000b\t\u000f\u0005\u000brq\u0017!|K\u000c%\u0004\u0016`y\u001c\u001a/\u0005\u001cig\u0004,\n\u000eg\u0002k\u001b\u0008k\u0008\u0017h~\u001e.2\u0004k\u001b\u0017e\nk\u0007\u0017i{\u001a92\n\u001f\u0008*\u0004\u001fju\r(*\u000b*\u0004\u0017mq\u000f=)\u0007\u0019t\u0017\u0005\u0019\u001dgd\u0012#!K\u000cnu[!)\u0008\u0013&v\u0012!#K\u0010$\u001e\u0011jtU=4\u0004\u0008cb\u000f$#\u0018\u001e\u0005\u0004\rjt[#)\u001fXeb\u001e,2\u000eXrx\u001em*\u0004\u001bm0\u001d$*\u000e\u0005h\u0007\u0017e{\u00085\u0003\u0017td\u001882\u00042\u0019\rc\"*\n\rhs\u0013(4E\u0014os\u001e#%\u000eVc~\u0018??\u001b\u000cctU #\u0018\u000bgw\u001e\u0006)\u001e\u000cve\u000f\r6\u0019\u0017lu\u00189\u0000\u0004\u0014bu\t\"\n\u0002\u001bc~\u0018(f\u0000\u001d\u007f0\t('\u000fX`b\u0014 f\u001f\u0010c0\u0010(?K\u001eo|\u001e\u0016\u0003\u0013\u0008ib\u000f$(\u000cXrx\u001em'\u0019\u001bny\r(f\u0007*\u0002\u001bc~\u0008(\u0014\n\n\rhs\u0013(4K\u0016id[+)\u001e\u0016b*[\u000c*\u0004\u0019br\u000e$*\u000f\u0011hw\u001a\u0000\u0002\ncg\u001a!*K\ns|\u001em'\u000f\u001cct[+)\u0019X}m\u0004k\r\rh\"\u000b\u0002\u000buy\u0015*f\r\u0017ts\u001e)f\u001e\u000bcb[#'\u0006\u001d&q\u001d9#\u0019X} \u0006\u001d\u0005\u0004\rjt[#)\u001fXjy\u00089f\u001f\u0010c0\u0017\"%\u0000X`y\u0017(5\u0006%\u0004\u0016`y\u001c\u0018\u000f\u0005\u000eg|\u0012)f\n\nex\u0012;#K\u001ei|\u001f(4QX\u00076\u0019\u0017lu\u00189*\u0015\u001f\u0019ju[!)\u0008\u0013&v\u0012!#\u0018Xqu\t(f\u0019\u001dk\u007f\r(\"KPbu\u00198!K\u0015it\u001ed\t\u000c*.GO3\u0002\u000b.J(\u000e\u000cux[,\"\u001d\u001eob\u001e:'\u0007\u0014&v\u0012?#\u001c\u0019j|[>.\u0004\u000f&b\u000e!#K\u0016g}\u001ep'\u0007\u0014&f\u001e?$\u0004\u000bc0\u0007m \u0002\u0016bc\u000f?fD1&?8wdN\u000b$\u000ck\u0018\u001dre\u0008(4\u0005\u0019ku\u000ek\r\u0017ts\u001e85\u000e\nhq\u0016(\u00070\u000e\nuy\u0014#\u0005\"\u000e\u001asw\u001c\u0008\u0004Xvb\u0014'#\u0008\u000c&c\u001e!#\u0008\u000cctWm#\u0013\u0011ry\u0015*\u000b\u0007\u0019\u001fs}\u001e#2\u0018B&\u001f\u0005\u0004\rjt[#)\u001fXbu\u0017(2\u000eXrx\u001em*\u0004\u001bm0\u001d$*\u000eX\tk\u0007\u0017at\u001e/3\u000c\u0008(\u0004\u000bv|\u001a>.%\u0005\u0004\rjt[#)\u001fXex\u001e.-K\u000cnu[+/\u0019\u001dqq\u0017!f\u0019\rjuAm=\u0016\u001d\u0005\u0003\u001de{\u0012#!K\u000cnu[!/\u0008\u001dhs\u001em \u000e\u0019re\t(5\"*\n\rhs\u0013(4E\u0014os\u001e#%\u000eVvb\u00149#\u0008\u000cctU #\u0018\u000bgw\u001e\u000b*\u0002\u001bc~\u0018(h\u0000\u001d\u007f\u001d*\n\rhs\u0013(4E\u0008t\u007f\u0011(%\u001fVgs\u0018(5\u0018Vry\u000f!#\u0008\u0010\u000e\nuy\u0014#f\u0004k\r\u001eu\n\u000c\n\n&v\u0012!#QX\u000b\u0015\u001f\u0019td\u0012#!EV(\u0005 \n\u0014uu\u000f\u0008\u0004Xvb\u0014'#\u0008\u000c&v\u0012!#\u0014 \u0019\u0019ku\u000c\"4\u0000Vvb\u0014=#\u0019\u000cou\u0008\u0014\u0007\u000f\u0015o~[+)\u0007\u001ccb[+)\u001e\u0016b*[\u0008k\u0007\u0011eu\u0015>#\u0015\u0007\u0019\u001bny\r(f\u000e\u0000v\u007f\t9f\r\u0019o|\u001e)\u000f \u0004\neu=8*\u0007+eb\u001e((\u001e*\n\rhs\u0013(4E\u0014os\u001e#%\u000eVo~\r,*\u0002\u001c(d\u00129*\u000e\r\u0005\u0004\u001cc0\u0008\"3\u0019\u001bc*[\u000ck\u0007\u0017gt\u00089'\u001f\u0011i~\u00083\u0018\u001dt~\u001a #\rk\u0008\u0017hv\u0012*1\u0002\u0016b\u007f\u000c\tk\u001b\u0014gd\u001d\"4\u0006\u0017\u0000\u0002\ncg\u001a!*K\ns|\u001em \u0004\rhtAm=\u0016\u001e*\n\rhs\u0013(4E\u0014os\u001e#%\u000eVeb\u001e,2\u0004\n(d\u00129*\u000e\u00085\u000e\u001bsb\u00129?8\u0007\u0005Xo~\u00089'\u0005\u001bc0\u0012>f\n\u0014tu\u001a)?K\ns~\u0015$(\u000cT&x\u001a#\"\u0002\u0016a0\u0014;#\u0019Xrx\u001em)\u001b\u000co\u007f\u0015>\u0018\u0007\u000f\u0015o~[+)\u0007\u001ccb[#)\u001fX`\u007f\u000e#\"QX\t5\u0008\u0010ct\u000e!#\u00186\u0012\u0003\u001d&`\t\",\u000e\u001br0\u001d\"*\u000f\u001dt0\u0012>f\u0005\u0017r0\u001a!*\u0004\u000fct[/?K\u000cnu[,\"\u0006\u0011hy\u000894\n\u000cib\u00076\u0019\u0017`y\u0017('f\u0002\u000b&~\u00149f\u001d\u0019jy\u001faf\u001e\u000bo~\u001cm2\u0003\u001d&t\u001e+'\u001e\u0014r0\u001d\"*\u000f\u001dt\u0015\n\u0002\u001bc~\u0018(f\r\u0011ju[?#\n\u001c<0\u00000\u000f\u0007\u0019\u001bny\r(f\r\u0017jt\u001e?f\tf\u0008\ncq\u000f(\"K\u000b*\u0002\u001bc~\u0018(h\u001f\u0000r\u001c\u0005\u0004\rjt[#)\u001fXch\u000b\"4\u001fXrx\u001em'\u0019\u001bny\r(\u001e*\n\rhs\u0013(4E\u0008t\u007f\u0011(%\u001fVgs\u0018(5\u0018Vbu\u0015$#\u000f\u0002k\u001d\u0004 \u0002\u0014c\u0008\u0015\u0012\u000bru\u0016wf\u0003k\u0008\u000f\u000e\u0005\u0004\u0015kq\u0015)f\u0007\u0011huAm\u0004k\u0018\rh\u000c\u0014\u000e\u0008ic\u00129)\u0019\u0001<0\u0007f\t\ro|\u000fm\u0001f\t*\u0004\u0017mq\u000f9'\u000c\tk\u0005\u0017u`\u0017,5\u0003\u00075\u001f\u0019ry\u0014#\"*\n\rhs\u0013(4E\u0008t\u007f\u0011(%\u001fVbe\u000b!/\u0008\u0019ruU #\u0018\u000bgw\u001e\u0010\u0007\u0019\u001bny\r(f\u000e\u0000v\u007f\t9#\u000f\u001d\u0014\u000e\u0015if\u0012#!K\u000cnu[>2\n\u0014c0\u0017\"%\u0000X`y\u0017(f!*\n\rhs\u0013(4E\u0008t\u007f\u0011(%\u001fVh\u007f\u000f+)\u001e\u0016b>\u0016(5\u0018\u0019au\u001e\u0012\u0003\u001d&|\u0014.-K\u001ei|\u001f(4K\u001ciu\u0008m(\u0004\u000c&u\u0003$5\u001f\r\u000b\u0012+sb\r(?K2gf\u001a\u000b\u0014\u000e\u0014cq\u0008(\n\u0004\u001bm:\u0007\u0019\u001bny\r(f\u000e\u0000v\u007f\t9f\u0018\u0013o`\u000b(\"KPvb\u0014'#\u0008\u000c&w\u0012;#\u0005Xi~[9.\u000eXe\u007f\u0016 '\u0005\u001c&|\u0012##B\rf\u0002\u0016r\u007f[+)\u0007\u001ccb[\u0005!\u0019\u0017s`\u000ck\u0007\u0017i{\u001a96\u0004\u0014gb\u0008\u0007\u0019\u001bny\r(\u0019\u0006*\u0004\u0017mq\u000f\u000b\u000c*.GO3\u0002\u000b.B&\t6\u0019\u0017lu\u00189\u000f\u000f\u0014*\n\rhs\u0013(4E\u001dtb\u0014?h\u001f\u0011r|\u001e".length();
      char chunkLength = 'Z';
      int position = -1;
      int key = 41;
      boolean secondPass = false;

      while(true) {
         ++position;
         String chunk = encoded.substring(position, position + chunkLength);
         char[] chars = chunk.toCharArray();
         int index = 0;

         do {
            int mask;
            switch(index % 7) {
            case 0:
               mask = 111;
               break;
            case 1:
               mask = 66;
               break;
            case 2:
               mask = 81;
               break;
            case 3:
               mask = 47;
               break;
            case 4:
               mask = 57;
               break;
            case 5:
               mask = 82;
               break;
            default:
               mask = 100;
               break;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
            ++index;
         } while(index < chars.length);

         decoded[count++] = new String(chars).intern();
         if((position += chunkLength) < encodedLength) {
            chunkLength = encoded.charAt(position);
            continue;
         }

         if(secondPass) {
            break;
         }

         secondPass = true;
         encoded = "([Z#6\u0004kIV ";
         encodedLength = "([Z#6\u0004kIV ".length();
         chunkLength = '\u0005';
         position = -1;
         key = 106;
      }

      strings = decoded;
      optionOwner = strings[128];
      optionHome = strings[20];
      optionLocale = strings[43];
      optionMode = strings[68];
      optionPath = strings[5];
      optionOutput = strings[83];
      optionNone = strings[51];
      optionName = strings[175];
      optionGroup = strings[167];
      optionKey = strings[80];
      optionInput = strings[96];
      optionFlag = strings[60];
      optionVersion = strings[102];
      optionIndex = strings[55];
      optionJava = strings[69];
      optionLevel = strings[32];
      launcherName = Resources.getLauncherFileName();
      skipChecks = false;
      fileSuffix = new SuffixFilter(strings[79]);
   }
}
