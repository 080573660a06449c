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

         session.showMessage(new Messages(strings[11], Log.stackTrace(e)), new Messages(strings[14]), LogLevel.ERROR, (Resources)null);
         return ExitCode.FAILED;
      }
   }

   private ExitCode runWithProjects(Session session, String[] args, Path version) {
      Map options = parseArguments(args);
      Settings settings = Settings.getInstance();
      if(options.containsKey(strings[138])) {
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
                  languageBox.select(language);
                  Environment.setLanguage(languageBox.getSelected());
               }
            }

            Locale locale = new Locale(Settings.getLanguage());
            Locale.setDefault(locale);
            Strings2.setLocale(locale);
            PlotRegistry.applyLocale(locale);
            PlotRegistry.applyFormatLocale(locale);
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
                     session.showMessage(new Messages(strings[161]), new Messages(strings[42]), LogLevel.ERROR, (Resources)null);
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
                        String levelProperty = (String)options.getOrDefault(strings[74], strings[53]);
                        if(levelProperty.equals(strings[16])) {
                           Session.debugEnabled = true;
                           logLevel = Level.DEBUG;
                        }

                        Session.setLogLevel(logLevel);
                        Path reportPath = ReportWriter.createReportFolder(itemRepository, settings, fileRef, logLevel);
                        Log.logger.info(strings[105] + String.join(strings[27], args));
                        Log.logger.info(strings[148] + Session.systemInfo().toString());
                        this.applyLogOption(options);
                        this.ensureJavaRuntime(options);
                        this.prepareProject(settings, itemRepository, fileRef, reportPath);
                        Path projectPath = settings.getDataFolder();
                        itemRepository.open(fileRef, false, settings.getWorkspace(), projectPath);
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
      if(options.containsKey(strings[87])) {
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
            launcherFile = new File(workingDir + "" + launcherName);
            exists = launcherFile.exists();
         }
      }

      if(!exists) {
         session.showDialog(new Messages(strings[49], launcherFile.getAbsolutePath()), new Messages(strings[173]), LogLevel.ERROR, (Resources)null);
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
         session.showDialog(new Messages(strings[23]), new Messages(strings[125]), LogLevel.ERROR, (Resources)null);
         return ExitCode.LICENCE_REJECTED;
      } else if(Feature.SMART_ONLY.isEnabled()) {
         session.showDialog(new Messages(strings[41]), new Messages(strings[24]), LogLevel.ERROR, (Resources)null);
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
         session.showLabelDialog(new Label(settings.getAdminTitle()), new Label(settings.getAdminMessage()), LogLevel.WARNING, (Resources)null);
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
      String pid = ProcessChecker.currentPid();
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
               if(!ProcessChecker.isRunning(pid)) {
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
                     double first = CollectionUtils.parseDouble(args[i].replace("", ""));
                     ++i;
                     double second = CollectionUtils.parseDouble(args[i].replace("", ""));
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
                     double first = CollectionUtils.parseDouble(args[i].replace("", ""));
                     ++i;
                     double second = CollectionUtils.parseDouble(args[i].replace("", ""));
                     ++i;
                     double third = CollectionUtils.parseDouble(args[i].replace("", ""));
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
      String encoded = "";
      int encodedLength = "".length();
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
         encoded = "";
         encodedLength = "".length();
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
