package unnamed;

import com.license4j.License;
import com.license4j.LicenseText;
import com.license4j.LicenseValidator;
import com.license4j.ValidationStatus;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;

public class LicenseManager2
{
	public static final String licenseFolderName;

	public static final String licenseFileExtension;

	public static final String licenseVendorName;

	public static final String licenseProductName;

	private static String licenseExt;

	
	private static String buildDate;

	
	private static Icon licenseIcon;

	
	private Component parentComponent = null;

	public boolean interactive = true;

	
	private License license;

	
	private File licenseFile = null;

	private Product product;

	EdfMode licenseType = EdfMode.UNDEFINED;

	
	private boolean directoryReady = false;

	
	private File cacheFile = null;

	
	private File backupFile = null;

	
	private String licenseFilePath = null;

	private String licenseHeaderInfo = "";

	private String licenseSource = "";

	private EdfMode fileType = null;

	private EdfMode detectedType = null;

	private EdfMode currentType = null;

	private boolean licenseDateKnown = false;

	private boolean licenseNewerThanBuild = false;

	private String cachedLicenseText;

	public void setLicense(License newLicense) { license = newLicense; }

	
	public License getLicense() { return license; }

	
	public void setLicenseFile(File licenseFile) {
		this.licenseFile = licenseFile;
	}

	
	public File getLicenseFile() {
		return licenseFile;
	}

	public Product getProduct() {
		return product;
	}

	
	public EdfMode getLicenseType() {
		return licenseType;
	}

	
	public void setLicenseType(EdfMode newType)
	{
		licenseType = newType;
		LicenseEventBus.post(licenseType);
	}

	
	public boolean isDirectoryReady() {
		return directoryReady;
	}

	
	public File getCacheFile() {
		return cacheFile;
	}

	
	public File getBackupFile() {
		return backupFile;
	}

	
	public String getLicenseHeaderInfo() {
		return licenseHeaderInfo;
	}

	
	public String getLicenseSource() {
		return licenseSource;
	}

	
	public EdfMode getDetectedType() {
		return detectedType;
	}

	
	public EdfMode getCurrentType() {
		return currentType;
	}

	
	public void setCurrentType(EdfMode value) {
		currentType = value;
	}

	
	public boolean isLicenseDateKnown() {
		return licenseDateKnown;
	}

	
	public String getCachedLicenseText() {
		return cachedLicenseText;
	}

	
	public LicenseManager2(Product product, License license, File ruFile) {
		this.product = product;
		this.license = license;
		licenseFile = ruFile;
	}

	
	public LicenseManager2(Product product) {
		this.product = product;
	}

	
	public boolean checkLicense(Settings settings, boolean isInteractive)
	{
		AppInfo.getFlags();

		boolean isActivated = true;
		boolean isCracked = isInteractive;

		JFrame frame = GraphicsEnvironment.isHeadless() ? null : new JFrame();
		parentComponent = frame;
		prepareFiles(frame, settings);

		license = loadLicense(frame);

		if (license != null)
		{
			String licenseStr;
			if (license.getLicenseString() == null)
				licenseStr = strings[50];
			else
			{
				licenseStr = license.getLicenseString();
				licenseStr = licenseStr.indexOf("\n") > -1 ? licenseStr.substring(0, licenseStr.indexOf("\n") + 1) : licenseStr;
			}

			Log.logger.info(strings[63] + licenseStr);

			if (!AppInfo.isSupported(settings.getVersion()))
				return false;
			
			if (license.getValidationStatus() == ValidationStatus.LICENSE_VALID)
			{
				if (license.isActivationRequired() || license.getLicenseActivationDaysRemaining(null) == 0)
				{
					isCracked = true;
					Log.logger.info(strings[31]);
					JOptionPane.showMessageDialog(frame, Strings2.localize(strings[44]),
							Strings2.localize(strings[59]), JOptionPane.WARNING_MESSAGE);
				}
			}
			else if (license.getValidationStatus() == null)
			{
				Log.logger.info(strings[46]);
				JOptionPane.showMessageDialog(frame, Strings2.localize(strings[39]),
						Strings2.localize(strings[37]), JOptionPane.ERROR_MESSAGE);
				isCracked = true;
			}
			else
			{
				ValidationStatus status = license.getValidationStatus();
				String message = "";
				String title = "";

				if (status == ValidationStatus.LICENSE_EXPIRED
						|| status == ValidationStatus.LICENSE_MAINTENANCE_EXPIRED)
				{
					String date = new SimpleDateFormat(strings[10])
							.format(license.getLicenseText().getLicenseExpireDate());
					message = Strings2.localize(strings[17]) + " " + date + strings[62];
					title = Strings2.localize(strings[8]);
					Log.logger.info(strings[21] + date);
				}
				else
				{
					message = Strings2.localize(strings[56]) + license.getValidationStatus() + "";
					title = Strings2.localize(strings[29]);
					Log.logger.info(message);
				}

				Log.logger.info(strings[52]);
				JOptionPane.showMessageDialog(frame, message + Strings2.localize(strings[47]), title,
						JOptionPane.WARNING_MESSAGE);

				isCracked = true;
			}
		}
		else if (settings.isRegistrationRequested())
			isCracked = true;

		if (isCracked)
			ActivationHelper.showDialog(frame, settings);

		boolean logh = settings.getLicenseOptions().isEnabled();

		if (getLicenseType() == null || getLicenseType() == EdfMode.UNDEFINED || !logh)
		{
			isActivated = false;
			Log.logger.info(strings[33]);
		}

		return isActivated;
	}

	
	public boolean prepareFiles(Component parent, Settings settings)
	{
		AppInfo.getFlags();

		parentComponent = parent;
		detectedType = EdfMode.UNDEFINED;

		Path environmentpath = FileUtil.basePath;
		String licenseFileTail = "";
		String licenseFilePrefix = "";

		switch (getProduct())
		{
			case MYSURVEYADMIN:
				licenseFilePrefix = Product.MYSURVEYADMIN.getPrefix();
				environmentpath = settings.getRegistrationPath();
				break;
			default:
				licenseFilePrefix = settings.getLicenseFilePrefix();
				environmentpath = settings.getRegistrationPath();
				if (hasLicenseFile(settings))
					licenseFileTail = strings[60];
				break;
		}


		File registrationDirectory = environmentpath.toFile();
		directoryReady = true;
		
		if (!registrationDirectory.exists())
		{
			if (!registrationDirectory.mkdirs())
			{
				JOptionPane.showMessageDialog(parent,
						Strings2.localize(strings[43]) + environmentpath,
						Strings2.localize(strings[30]), JOptionPane.ERROR_MESSAGE);
				directoryReady = false;
			}
		}

		cacheFile = environmentpath.resolve(licenseFilePrefix + licenseFileTail + strings[22]).toFile();
		backupFile = environmentpath.resolve(licenseFilePrefix + licenseFileTail + strings[49])
				.toFile();

		return isDirectoryReady();
	}

	public boolean hasLicenseFile(Settings settings)
	{
		licenseFilePath = settings.getLicenseFileBase() + licenseExt;

		File licenseFile = new File(licenseFilePath);
		if (licenseFile.exists())
		{
			detectedType = EdfMode.EDFSTANDARD;
			return true;
		}
		else
		{
			return false;
		}
	}

	
	public License loadLicense(Component parent)
	{

		AppInfo.getFlags();

		try
		{
			boolean newLoad = false;
			boolean fromLicenseFile = false;
			String licensetext = "";

			licenseSource = "";

			// if license file present give it a try
			if (EdfMode.isValid(detectedType))
			{
				fromLicenseFile = true;
				newLoad = true;
				licenseSource = licenseFilePath;
				licensetext = FileUtils.readFileToString(new File(licenseFilePath));
				currentType = detectedType;

				// get edition from backup file
				if (backupFile.exists())
				{
					String licensetext2 = FileUtils.readFileToString(backupFile);

					fileType = EdfMode.EDFSTANDARD;
					if (licensetext2.startsWith(strings[28]))
					{
						fileType = EdfMode.fromHeader(licensetext2);
						if (!EdfMode.isValid(fileType))
						{
							fileType = EdfMode.EDFSTANDARD;
						}
					}
					else
					{
						licensetext = licensetext2;
					}
					currentType = fileType;
					Log.logger.info(strings[27] + currentType.getLabel() + strings[23] + licenseSource);
				}
			}
			else
			{
				fileType = EdfMode.UNDEFINED;
				licenseSource = backupFile.getAbsolutePath();
				if (backupFile.exists())
				{
					newLoad = true;
					String licensetext2 = FileUtils.readFileToString(backupFile);

					if (licensetext2.startsWith(strings[15]))
					{
						fileType = EdfMode.fromHeader(licensetext2);
						int licenseStart = licensetext2.lastIndexOf(strings[15]);
						if (licensetext2.length() > licenseStart + 4)
							licensetext = licensetext2.substring(licenseStart + 4);
						else
							licensetext = "";
					}
					else
					{
						licensetext = licensetext2;
					}
					currentType = fileType;
					Log.logger.info(strings[7] + currentType.getLabel() + strings[24] + licenseSource);
				}
			}

			if (newLoad)
			{
				if (licensetext.startsWith("#"))
				{
					if (licensetext.split(" ").length > 4 && licensetext.split(" ")[1].equals(strings[55]))
						licenseHeaderInfo = licensetext.split(" ")[2] + " " + licensetext.split(" ")[3];
				}

				if (licensetext.equals(""))
				{
					license = null;
				}
				else
				{
					license = new LicenseParser(licensetext, product).parse(false);

					if (!fromLicenseFile)
					{
						EdfMode detectedEdition = LicenseParser.getMode(license);
						if (detectedEdition != currentType)
						{
							if (detectedEdition != null)
								Log.logger.error(
										strings[32] + currentType.getLabel() + strings[42] + detectedEdition.getLabel() + "");
							else
								Log.logger.error(strings[40]);

							if (license == null || license.getLicenseText() == null)
							{
								Log.logger.error(strings[5] + licensetext);
							}
							else
							{
								Long creationTimestamp = license.getLicenseText().getLicenseGenerationDateTime();
								if (creationTimestamp != null)
								{
									Date creationDate = new Date(creationTimestamp.longValue());
									Log.logger.error(strings[3] + creationDate);
									Date buildTimestamp = new Date();
									try
									{
										buildTimestamp = TimeFormat.getBuildDateFormat().parse(buildDate);
									}
									catch (ParseException parseEx)
									{
										Log.logger.error(strings[6] + buildDate);
									}

									this.licenseDateKnown = true;
									if (creationDate.compareTo(buildTimestamp) > 0)
									{
										this.licenseNewerThanBuild = true;
									}
									else
									{
										this.licenseNewerThanBuild = false;
									}
								}

								if (this.licenseNewerThanBuild)
								{
									String title2 = Strings2.localize(strings[58]);
									JOptionPane.showMessageDialog(parent,
											MessageFormat.format(Strings2.localize(strings[20]), currentType, detectedEdition),
											title2, JOptionPane.WARNING_MESSAGE, licenseIcon);

									Log.logger.error(MessageFormat.format(strings[9], currentType, detectedEdition));

									currentType = detectedEdition;
									writeLicenseFile(backupFile, currentType.getLabel(), license.getLicenseString());
								}
								else
								{
									String title = Strings2.localize(strings[19]);
									JOptionPane.showMessageDialog(parent, Strings2.localize(strings[41]),
											title, JOptionPane.INFORMATION_MESSAGE, licenseIcon);
								}
							}
						}
					}

					if (cacheFile.exists())
					{
						final String licenseText = FileUtils.readFileToString(cacheFile);
						cachedLicenseText = stripLicenseHeader(licenseText);
					}
				}

				if (license != null)
				{
					setLicenseType(currentType);
					LicenseParser.apply(license, interactive);
					setLicense(license);
				}
				else
				{
					setLicense(null);
					if (detectedType != EdfMode.UNDEFINED)
					{
						detectedType = EdfMode.UNDEFINED;
						currentType = EdfMode.UNDEFINED;
					}
					setLicenseType(currentType);
				}

				return license;
			}
		}
		catch (IOException ex)
		{
			Log.logger.warn(ex);
		}

		try
		{
			if (cacheFile.exists())
			{
				String licenseCacheString = FileUtils.readFileToString(cacheFile);

				fileType = EdfMode.fromHeader(licenseCacheString);
				currentType = fileType;

				cachedLicenseText = stripLicenseHeader(licenseCacheString);

				Log.logger.info(strings[57] + currentType.getLabel() + strings[24]
						+ cacheFile);
				license = new LicenseParser(cachedLicenseText, 3, LicenseParser.DEFAULT_OPTIONS, getProduct()).decode();
				setLicenseType(currentType);
			}

			return license;
		}
		catch (IOException ex)
		{
			Log.logger.error(ex);
			return null;
		}
	}

	public void applyLicense(License licenseObject, EdfMode ed)
	{
		license = licenseObject;
		detectedType = ed;
		currentType = ed;
		fileType = ed;

		setLicenseType(ed);
		licenseApplied = true;
	}

	
	public boolean writeLicenseFile(File licenseFile, String edition, String licenseText)
	{
		AppInfo.getFlags();

		// once a license has been applied, the file is left as it is
		if (licenseApplied)
			return true;
		try (FileWriter fileWriter = new FileWriter(licenseFile, false))
		{
			PrintWriter printWriter = new PrintWriter(fileWriter);

			printWriter.println(formatLicenseHeader(edition));

			printWriter.print(licenseText);

			printWriter.close();
			Log.logger.info(strings[26] + edition + strings[1]
					+ licenseFile.getAbsolutePath());
			return true;
		}
		catch (IOException ex)
		{
			Log.logger.error(strings[16] + edition + strings[54]
					+ licenseFile.getAbsolutePath());

			Log.logger.error(ex);

			String title = Strings2.localize(strings[34]) + "\n" + licenseFile.getAbsolutePath();
			JOptionPane.showMessageDialog(parentComponent, title, Strings2.localize(strings[36]),
					JOptionPane.ERROR_MESSAGE);

			return false;
		}
	}

	
	public static String formatLicenseHeader(String licenseheader)
	{
		String retval = strings[35] + licenseheader + strings[18];

		return retval;
	}

	
	public static String extractLicenseValue(String license)
	{
		String configName = strings[38];

		int liccounter = configName.length();

		license = license.substring(liccounter,
				license.indexOf(strings[14], liccounter));

		return license;
	}

	public String stripLicenseHeader(String licenseText)
	{
		AppInfo.getFlags();
		String retval = "";

		if (licenseText == null)
			return "";
		else if (licenseText.startsWith(strings[15]))
		{
			int elementEnd = licenseText.lastIndexOf(strings[15]);
			if (licenseText.length() > elementEnd + 4)
			{
				retval = licenseText.substring(elementEnd + 4);
			}
		}
		else
		{
			retval = licenseText;
		}

		return retval;
	}

	public boolean getSilent() {
		return silent;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}
	
	private boolean silent = false;
	
	
	private String fullName = null;
	
	private String email = null;
	
	private String companyName = null;
	
	private String serialNumber = null;
	
	private String orderNumber = null;
	private boolean licenseApplied;

	/**
	 * @return the companyName
	 */
	public String getCompanyName() {
		return companyName;
	}

	/**
	 * @param companyName the companyName to set
	 */
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	/**
	 * @return the serialNumber
	 */
	public String getSerialNumber() {
		return serialNumber;
	}

	/**
	 * @param serialNumber the serialNumber to set
	 */
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	/**
	 * @return the orderNumber
	 */
	public String getOrderNumber() {
		return orderNumber;
	}

	/**
	 * @param orderNumber the orderNumber to set
	 */
	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @param email the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @return the fullName
	 */
	public String getFullName() {
		return fullName;
	}

	/**
	 * @param fullName the fullName to set
	 */
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	
	public String getUserInfo(UserInfoField dataToGet)
	{
		String value = "";
		LicenseText personalInformation = null;

		if (license == null)
			return "";

		personalInformation = license.getLicenseText();
		if (personalInformation == null)
			return "";

		switch (dataToGet)
		{
			case USER_NAME:
				value = personalInformation.getUserFullName() != null ? personalInformation.getUserFullName() : "";
				break;
			case USER_MAIL:
				value = personalInformation.getUserEMail() != null ? personalInformation.getUserEMail() : "";
				break;
			case USER_COMPANY:
				value = personalInformation.getUserCompany() != null ? personalInformation.getUserCompany() : "";
				break;
			default:
				value = "";
				break;
		}

		return value;
	}

	public License parseLicenseString(String licenseText)
	{		
		licenseDateKnown = false;
		currentType = EdfMode.UNDEFINED;

		return new LicenseParser(licenseText.trim(), 3, LicenseParser.DEFAULT_OPTIONS,
				getProduct()).decode();
	}

	public void autoActivateLicense()
	{
		License autoActiveLicense = null;
		EdfMode autoActiveMode = null;

		License currentLicense = getLicense();
		if (currentLicense != null)
		{
			autoActiveLicense = LicenseValidator.autoActivate(currentLicense);
			if (autoActiveLicense.isActivationCompleted() || !autoActiveLicense.isActivationRequired())
			{
				setLicense(autoActiveLicense);
				autoActiveMode = LicenseParser.getMode(autoActiveLicense);
				if (autoActiveMode != getCurrentType())
				{
					Log.logger.error(strings[25] + getCurrentType().getLabel() + strings[13] + autoActiveMode.getLabel() + "");
					Log.logger.error(strings[12] + autoActiveMode.getLabel());
					setCurrentType(autoActiveMode);
				}
				setLicenseType(getCurrentType());
				
				String licenseContent = strings[11];

				if (autoActiveLicense.isActivationCompleted())
					licenseContent = license.getLicenseString();

				writeLicenseFile(getBackupFile(), getCurrentType().getLabel(), licenseContent);
				LicenseParser.apply(license, interactive);
			}
		}
	}

	static
	{
		// Decodes the obfuscated string table
		String[] decoded = new String[64];
		int count = 0;

		String source = "Hjd\u0016c>TWkc\u0007\u007f<XJj\u001bZ6?D+`\u0001\u001fz>B/j\u0007\u0008z!U'z\u0016\u001f4vS!.\u0007\u001635B m\u0007\u0013635B m\u0007Z9$B/z\u0007\u001ez9In\u0004T6?D\u001634 F\"g\u0006Z6?D+`\u0001\u001fz\"B6zXZ\u001434 F\"g\u0006Z8#N\"jB\u001e;\"Bt.\u0010635B m\u0007Z?2N:g\r\u0014z\u001d\u001635B m\u0007T77I/i\u0007\u0008t3_>g\u0010\u001f>xS'z\u000e\u001f4635B m\u0007Z?2N:g\r\u0014z-\u00173.\u0006\u0015?%\u0007 a\u0016Z77S-fB\u000e23\u0007\"g\u0001\u001f45Bn&\u0019K'\u007f\n\u001e>yj\u0003!\u001b\u0003#/\u0017;\u000f\u0002h\u0011O!.\u0013\u0000f\u001aG-4\u0005\u0006b\u0000J+4\u001d\u001b635B m\u0007Z?2N:g\r\u0014z5O/`\u0005\u001f>vS!.$Z>?A(k\u0010\tz0U!cB\u000e23\u0007/m\u0016\u0013,7S+jB\u001f>?S'a\u000cZ\nFu:N-k\u000c\t?h\u0004Yyu\u0004\u001495#K*.\u000c\u0015.vP<g\u0016\u001fz\"O+.\u001f\u001635B m\u0007T77I/i\u0007\u0008t3_>g\u0010\u001f>xJ+}\u0011\u001b=3\u0005Zyu\u0004m\u001d\u001635B m\u0007T77I/i\u0007\u0008t3C'z\u000b\u00154xS'z\u000e\u001f\u001f\u001635B m\u0007T77I/i\u0007\u0008t3C'z\u000b\u00154xD&o\u000c\u001d?2\u0013635B m\u0007Z?.W'|\u0007\u001ez9In\u0006T97D&k\u001cZ(3F*.\u0004\u00085;\u0007:f\u0007Z6?D+`\u0001\u001fz0N\"kB\u000bZ(3F*.\u0004\u00085;\u0007\u00109/$U+`\u0016Z?2N:g\r\u0014z\u0008?>?S'a\u000cZ\u0015635B m\u0007Z<?K+.\u0007\u001e3\"N!`B\u000cYyu\u0004nK&3\u000e\u001fh\u0000\u001d\u001635B m\u0007T77I/i\u0007\u0008t?I8o\u000e\u0013>xS'z\u000e\u001f\u001c\u001635B m\u0007T77I/i\u0007\u0008t0H\"j\u0007\u0008t\"N:b\u0007\u001d.23\u0007\"g\u0001\u001f45Bnc\u0017\t.vE+.\u0003\u0019.?Q/z\u0007\u001e\u001a635B m\u0007Z?2N:g\r\u0014z;N=c\u0003\u000e9>\u001dn-635B m\u0007Z5&S'a\u000c\tz2N=o\u0000\u0016?2\u0007!|B\u001f>?S'a\u000cZ/8C+h\u000b\u0014?2\u001b\u001635B m\u0007T77I/i\u0007\u0008t!U'z\u0007T?$U!|\rYyu\u0004nK&3\u000e\u001fh\u00003\u001b\u001635B m\u0007T77I/i\u0007\u0008t!U'z\u0007T.?S\"k \u001635B m\u0007T77I/i\u0007\u0008t#I<k\u0003\u001e;4K+ \u0016\u0013.:B\tF6?D+`\u0011\u001fd\"\u001635B m\u0007T77I/i\u0007\u0008t#I<k\u0003\u001e;4K+ \u000f\u001f)%F)k).23\u0007\"g\u0001\u001f45Bnk\u0006\u0013.?H .\u0001\u0015/:Cn`\r\u000ez4Bnj\u0007\u000e?5S+j\u001c\u001635B m\u0007T77I/i\u0007\u0008t3C'z\u000b\u00154xL+~\u0016\u0016Z8#Snz\n\u001fz:N-k\u000c\u0019?vT/w\u0011Z\u001c\u001635B m\u0007T77I/i\u0007\u0008t0H\"j\u0007\u0008t3U<a\u0010#\u001635B m\u0007T77I/i\u0007\u0008t7D:g\u0014\u001b.?H  \u0010\u001f+#N<k\u0006\u0003\u001635\".23\u0007\"g\u0001\u001f45Bnm\r\u000f62\u0007 a\u0016Z83\u00078o\u000e\u0013>7S+j\u001f\u001635B m\u0007T77I/i\u0007\u0008t5H z\u0003\u0019.xT;~\u0012\u0015(\"\u000b\u001635B m\u0007%13^\u0004T87L\u0013F49\u0007\"g\u0001\u001f45Bn}\u0016\u000838@p\u00087#\u0005R<x\u0007\u0003\u0018.23\u0007\"g\u0001\u001f45Bng\u0011Z49Snx\u0003\u001632";
		int sourceLength = source.length();
		char chunkLength = '\u0010';
		int position = -1;
		int key = 117;
		boolean secondSource = false;

		while (true)
		{
			position++;
			char[] chars = source.substring(position, position + chunkLength).toCharArray();

			int index = 0;
			do
			{
				int mask;
				switch (index % 7)
				{
					case 0:
						mask = 15;
						break;
					case 1:
						mask = 47;
						break;
					case 2:
						mask = 35;
						break;
					case 3:
						mask = 82;
						break;
					case 4:
						mask = 59;
						break;
					case 5:
						mask = 123;
						break;
					default:
						mask = 23;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			}
			while (index < chars.length);

			decoded[count++] = new String(chars).intern();

			if ((position += chunkLength) < sourceLength)
			{
				chunkLength = source.charAt(position);
				continue;
			}

			if (secondSource)
				break;

			secondSource = true;
			source = ";64L6o\u0013T81J%n\u000f\u0011t0L!d\t\u0006t,F`\t316L2a\u0018\u00110\u001e\u0018=;L.c\tZ99G!g\t\u0006z1G6a\u0000\u001d0vZ4a\u0018\u0001'\u001775;A%dL\u0018=;L.c\tT1<@4i\u0003\u001at\u001b\u0018=;L.c\tZ99G!g\t\u0006z6L7e\u001eZ 1],e \u0018=;L.c\tZ99G!g\t\u0006z9J4i\u001a\u0015 1F..\u0018\u001d 4L\u0005+21E%\r\u001d77G3/\u0000\u001d7=G#e\u0001Z\t8=;L.c\tNt";
			sourceLength = source.length();
			chunkLength = '\u0006';
			position = -1;
			key = 123;
		}

		strings = decoded;
		licenseFolderName = decoded[2];
		licenseFileExtension = decoded[45];
		licenseVendorName = decoded[53];
		licenseProductName = decoded[51];
		licenseExt = decoded[4];
		buildDate = decoded[0];
		licenseIcon = IconLoader.loadIconFromParts(decoded[61], decoded[48], 24);
	}

	private static final String[] strings;
}
