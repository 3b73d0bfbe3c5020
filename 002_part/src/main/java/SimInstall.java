/*
 * Shows a small Swing window that copies the program and its data files out of the running JAR and
 * can create a shortcut to it. The constructor reads the platform code, paths and home folder,
 * deletes two old files, lays out the form and shows it; the Install button then drives everything
 * from actionPerformed. Install runs createUserInfoFolder, then either makeMacApp or installAll,
 * then makeLink, and finally exits. Both copy paths call getDataFromArchive before any toFile,
 * because it fills programData and infoData and sets sizeOfSimInstall, which toFile divides
 * progress against. Errors are reported on stderr and by rewriting the four instruction labels.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/*
Instalilo por Simredo 4:
>>> Kontrolas la operaciuman sistemon.
>>> Ĉe MacOS X ĝi kreas la aplikaĵon Simredo4.app; ĉe Linukso
aŭ Vindozo ĝi kreas la dosierujon Simredo4.
>>> Kopias la programon kaj la informdosierojn el la JAR-dosiero.
>>> Se la kontrolbutono estas elektita, kreas ligilon al la
programo sur la labortablo.
*/

class SimInstall extends JFrame implements ActionListener
{
// Konstantoj:
static final String title= "Simredo 4";
/**
 * Subfolder created under the install folder on Windows and Linux; makeLink also appends it to
 * installFolder to build the shortcut target folder.
 */
static final String nameOfProgram = "Simredo4";
static final String nameOfLnkFile= "Simredo 4.lnk";
static final String nameOfLinuxLink= "Simredo4.desktop";
static final String nameOfMacProgram = "Simredo4.app";
static final String nameOfMacLauncher = "SimLauncher.app";
/**
 * Listed in filesForProgFolder and also written into the Linux Exec line and the Windows shortcut
 * target, so the copied file and the shortcuts name the same jar.
 */
static final String nameOfJarFile= "Simredo4.jar";
static final String engDictionary = "dictionary.zip";
static final String latDictionary = "lexicon.zip";
static final String comment= "Simredo 4.91 de Zamo";
static final String nameOfIcoFile = "icon2014.ico";
static final String nameOfIcnsFile = "icon2014.icns";
static final String nameOfPngFile = "icon2014.png";

/**
 * Used to wrap paths in VBScript text and the cscript argument so that paths with spaces stay one
 * token.
 */
static final String QU= "\"";// quote
/**
 * Set by main to hold the window it creates.
 */
static SimInstall  si;

/**
 * Frame size in pixels, used by both setSize and the setBounds call in showIt.
 */
private static final int width = 410;
private static final int height = 330;

// Kiujn dosierojn instali:
String[]  filesForProgFolder = {
   nameOfJarFile,
   nameOfIcoFile,
   nameOfPngFile
   };

/**
 * Each name is looked up in the archive and written into userInfoFolder; index i here matches
 * infoData[i].
 */
String[] filesForInfoFolder = {
"Amharic-sera.kmp",
"Arabic.kmp",
"Arabic-BW.kmp",
"Arabic-BW.kon",
"Armenian.kmp",
"Coptic.kmp",
"Czech.kmp",
"Devanagari.kmp",
"Esperanto.kmp",
"Francais.kmp",
"Greek.kmp",
"Greek-poly.kmp",
"Hebrew.kmp",
"Hungarian.kmp",
"Khmer.kmp",
"Lao.kmp",
"Latin.kmp",
"Mongolian.kmp",
"Mongolian2.kmp",
"Persian.kmp",
"Polish.kmp",
"RT_devanagari.kmp",
"Russian.kmp",
"Russian2.kmp",
"Spanish.kmp",
"Tamil.kmp",
"UI_bengali.kmp",
"UI_devanagari.kmp",
"UI_gujarati.kmp",
"UI_gurmukhi.kmp",
"UI_kannada.kmp",
"UI_malayalam.kmp",
"UI_oriya.kmp",
"UI_tamil.kmp",
"UI_telugu.kmp",
"Viet-Telex.kmp",
"Viet-VIQR.kmp",
"Vietnamese.kmp",
"Xmetodo.kmp",
"Englisc.kmp",
"Armenian.kon",
"Coptic.kon",
"EscCodes.kon",
"Esperanto.kon",
"UI_devanagari.kon",
"Vietnamese.kon",
"IPA-Branner.kon",
"IPA-SAMPA.kon",
"EndOfLine.kon",
engDictionary,
latDictionary
   };

/**
 * Parallel to filesForProgFolder: entry i holds the bytes of file i, or null when the archive
 * lookup returned null, in which case toFile writes nothing.
 */
byte[][] programData;// Enhavo de la dosieroj.
byte[][] infoData;

/**
 * Total bytes loaded by getDataFromArchive; the full-scale value passed to progressBar.draw.
 */
int  sizeOfSimInstall;

/**
 * Compared with 1, 2 and 3 in actionPerformed and makeLink; any other value copies through
 * installAll and makes no shortcut.
 */
int  operatingSystem;// Windows, Linux or Mac
String  javaHome;
Runtime  rt;
JFileChooser  dlgFileChooser;

JLabel line1= new JLabel("The installation folder is shown below. Use the");

JLabel line2= new JLabel("Dir-button if you wish to change it." );

JLabel line3= new JLabel("La instal-dosierujo estas indikita sube. Uzu la");

JLabel line4= new JLabel("Dir-butonon se vi volas \u015dan\u011di \u011din." );

JPanel instruction_eng= new JPanel( new GridLayout(2, 1) );

JPanel instruction_epo= new JPanel( new GridLayout(2, 1) );

JButton btnInstall;
JButton btnCancel;
JButton btnChooseDir;
JCheckBox      cbProgram;
JCheckBox      cbLink;
JLabel      lblFolder;
/**
 * Starts as the value from Sistemo.instalejo() and changes only through the Dir chooser; Install
 * reads it when pressed, so the last chosen folder is used.
 */
String     installFolder;
String     SEP;// Slasho en dosieradreso.
String     homeFolder;
String     userInfoFolder;
/**
 * Counts bytes written across every toFile call, so the bar fills over the whole install rather
 * than per file.
 */
ProgressBar progressBar = new ProgressBar();
int        progressCount = 0;

JPanel    button_panel=new JPanel();
JLabel    space1=new JLabel("   ");
JLabel    space2=new JLabel("   ");
JPanel    pnlSelect=new JPanel();

// Legas la dosierojn el la JAR-dosiero:
Arkivo    arkivo = new Arkivo();

SimInstall()
   {
   super( "  Instalu Simredon 4.91" );
   setSize(width, height);
   Container  content = getContentPane();
   content.setLayout( new GridBagLayout() );//==

   btnInstall= new JButton("OK / Faru");
   btnInstall.setActionCommand("install");
   btnInstall.addActionListener(this);
   btnCancel = new JButton("Cancel / Ne faru");
   btnCancel.setActionCommand("cancel");
   btnCancel.addActionListener(this);
   btnChooseDir= new JButton("Dir");
   btnChooseDir.setActionCommand("new dir" );
   btnChooseDir.addActionListener(this);

   cbProgram = new JCheckBox(" Install the program. / Instalu la programon.",  true);
   cbLink    = new JCheckBox(" Make a shortcut. / Faru simbolan ligilon.",  true);

   // These fields must be set before lblFolder, which shows installFolder, and before
   // removeInfoFile, which builds its path from userInfoFolder and SEP.
   operatingSystem= Sistemo.speco();
   SEP= System.getProperty("file.separator");
   javaHome= System.getProperty("java.home");
   homeFolder      = System.getProperty("user.home");
   userInfoFolder  = homeFolder + SEP + "simredo";
   installFolder   = Sistemo.instalejo();
   lblFolder = new JLabel( installFolder );

   // Deletes these two files from the user info folder when present; failures are ignored.
   removeInfoFile("simlang.txt");
   removeInfoFile("simcount.txt");

   dlgFileChooser = new JFileChooser();
//------------------
   GridBagConstraints c=new GridBagConstraints();
   // Button row: Install, a spacer label, then Cancel, in that left-to-right order.
   c.anchor=GridBagConstraints.CENTER;
   c.weightx = .5;
   c.gridx=0; c.gridy=0;
   button_panel.add(btnInstall,c);
   c.gridx=1;
   button_panel.add(space1,c);
   c.gridx=2;
   button_panel.add(btnCancel,c);
//------------------
   pnlSelect.add( btnChooseDir );
   pnlSelect.add(space2);
   lblFolder.setForeground( Color.blue );
   pnlSelect.add(lblFolder);

// Ĉefa panelo:
   GridBagConstraints c2=new GridBagConstraints();  
   // Main panel stacks rows 0 to 6 in one column, left-aligned with 4-pixel vertical and 10-pixel
   // horizontal insets; the button row and the progress bar are centred, and the bar fills the
   // remaining width.
   c2.anchor=GridBagConstraints.WEST;
   c2.insets=new Insets(4,10,4,10);
   instruction_eng.add(line1);
   instruction_eng.add(line2);
   instruction_epo.add(line3);
   instruction_epo.add(line4);
   c2.gridx=0; c2.gridy=0; c2.gridwidth=1;
   content.add(instruction_eng,c2);
   c2.gridy=1;
   content.add(instruction_epo,c2);
   c2.gridy=2;
   content.add( pnlSelect, c2 );
   c2.gridy=3;
   content.add(cbProgram,c2);
   c2.gridy=4;
   content.add(cbLink,c2);
   c2.anchor=GridBagConstraints.CENTER;
   c2.gridy=5;
   content.add(button_panel,c2);
   c2.gridy=6;
   c2.gridwidth=GridBagConstraints.REMAINDER;
   c2.fill=GridBagConstraints.BOTH;
   content.add(progressBar,c2);
   showIt();
   }//==

/**
 * Dispatches on the action command strings set on the three buttons in the constructor.
 */
public void actionPerformed( ActionEvent evt )
   {
   String  cmd= evt.getActionCommand();
   if( cmd.equals("install") )
      {
      // With the program box unchecked only the shortcut step runs, and it still points at the
      // program subfolder of installFolder.
      if( cbProgram.isSelected() )
         {// Faru la dosierujojn:
         // A SecurityException or a folder that can't be made stops the install here.
         if( !createUserInfoFolder( userInfoFolder ) ) return;
         // Platform code 3 is Mac, which gets an application bundle instead of a plain program
         // folder.
         if( operatingSystem == 3 )// MacOS X
            makeMacApp( installFolder, nameOfMacProgram, userInfoFolder );
         else
            installAll( installFolder, userInfoFolder );
         }
      // Runs after the copy step even if that step returned early; only a failed
      // createUserInfoFolder skips it.
      if( cbLink.isSelected() )
         makeLink();
      setVisible(false);
      System.out.println("Fino");
      new FinishedDialog( this ).showIt();
      // System.exit ends the JVM, closing every window.
      System.exit(0);
      }
   else
   if( cmd.equals("cancel") )
      {
      setVisible(false);
      System.exit(0);
      }
   else
   if( cmd.equals("new dir") )
      {
      // An IOException from getCanonicalPath leaves installFolder and its label unchanged.
      try
         {
         dlgFileChooser.setCurrentDirectory( new File( installFolder ));
         dlgFileChooser.setDialogTitle("Select Location");
         dlgFileChooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
         if( dlgFileChooser.showOpenDialog( this ) == JFileChooser.APPROVE_OPTION )
            {
            // The canonical path resolves relative parts such as "..", so later string
            // concatenation builds absolute paths.
            installFolder= dlgFileChooser.getSelectedFile().getCanonicalPath();
            lblFolder.setText(installFolder);
            }
         }
      catch( IOException e ) {}
      }
   }//==

/**
 * Returns true when the folder already exists as a directory or mkdirs creates it; if a plain file
 * already has that name, mkdirs fails and the result is false.
 */
boolean  createUserInfoFolder( String infoFolder )
   {
   try
      {
      File  f= new File( infoFolder );
      if( !f.exists() || !f.isDirectory() )
         {
         if( !f.mkdirs() )// Create folder simredo
            {
            System.err.println( "Fatal error, user info folder: " + infoFolder );
            return false;
            }
         }
      }
   catch( SecurityException ex )
      {
      System.err.println( "Fatal error, user info folder: " +  ex.toString() );
      return false;
      }
   return true;
   }//==

// Legas dosierojn el la arkivo, t.e. el la JAR-dosiero.
int  getDataFromArchive()
   {
   // Sums the lengths of every entry found, so missing entries add 0: files of 1000 and 500 bytes
   // plus one missing entry give 1500. Both arrays are reallocated on each call.
   int  size1=0, size2=0;
   programData= new byte[ filesForProgFolder.length ][];
   infoData= new byte[ filesForInfoFolder.length ][];
   for( int i=0; i< filesForProgFolder.length; i++ )
      if( (programData[i]=arkivo.elJAR( filesForProgFolder[i] )) != null )
         size1 += programData[i].length;
   for( int i=0; i< filesForInfoFolder.length; i++ )
      if( (infoData[i]=arkivo.elJAR( filesForInfoFolder[i] )) != null )
         size2 += infoData[i].length;
   return size1+size2;
   }//==

/**
 * Writes one byte at a time and returns how many were written: b.length on success, fewer if an
 * IOException stops it partway, 0 for null.
 */
int  toFile( String nameOfFile, byte[]  b )
   {
   int  count=0;
   if( b == null ) return count;// Not in the JAR: Arkivo has reported it.
   try( FileOutputStream fOut = new FileOutputStream( new File( nameOfFile ) ) )
      {
      for( int i=0; i < b.length; i++ )
         {
         fOut.write( b[i] );// Write 1 byte.
         ++count;
         ++progressCount;
         // Redraws only on every 2000th byte overall: with sizeOfSimInstall 10000 the bar is drawn
         // at 2000, 4000, 6000, 8000 and 10000.
         if( progressCount % 2000 == 0 )
            progressBar.draw( progressCount, sizeOfSimInstall );
         }
      fOut.close();
      }
   catch (IOException exc)
      {
      System.err.println( "toFile, Couldn't write to "+ nameOfFile +" ." );
      System.err.println( "toFile, Ne povas skribi al "+ nameOfFile +" ." );
      }
   return count;
   }//==

/**
 * Builds the path by plain concatenation, so directory must already end with a separator. On a
 * missing file or read error it returns null and shows the message in all four labels.
 */
byte[]  getFile( String directory, String filename )
   {
   File  f = new File( directory + filename );
   if( !f.exists() )
      {
      System.err.println("Ooops, file not found. Ho ve, dosiero netrovita. \n"+ f.getPath() );
      line1.setText("Ooops, file not found.");
      line2.setText(filename);
      line3.setText("Ho ve, dosiero netrovita.");
      line4.setText(filename);
      return null;
      }
   try
      {
      // The cast to int bounds the buffer to files under 2 GB.
      byte[]  data= new byte[ (int) f.length() ];
      FileInputStream instream= new FileInputStream( f );
      instream.read( data );
      instream.close();
      return data;
      }
   catch( IOException ex )
      {
      System.err.println("I/O error. Eraro dum legado. "+  ex.getMessage() );
      line1.setText("I/O error.");
      line2.setText(filename);
      line3.setText("Eraro dum legado.");
      line4.setText(filename);
      return null;
      }
   }//==

void  showIt()
   {
   // The window is placed at screen position 150,180 with the fixed width and height.
   setBounds( new Rectangle( 150, 180, width, height ) );
   setVisible(true);  
   validate();
   }//==

/**
 * Any exception, including a failed delete, is swallowed.
 */
void  removeInfoFile( String name )
   {
   try
      {
      File  f= new File( userInfoFolder+SEP+name );
      if( f.exists() ) f.delete();
      }
   catch( Exception ex )
      {}
   }//==

/**
 * If the program folder can't be made, makeDirectory has already put the error in the labels and
 * nothing is written. validate() refreshes the layout in case those labels changed.
 */
void  installAll( String installFolder, String userInfoFolder )
   {
   String  progFolder= makeDirectory( installFolder, nameOfProgram );
   validate();
   if( progFolder == null ) return;
   // Must come before the writes below, since toFile reports progress against this total.
   sizeOfSimInstall= getDataFromArchive();
   System.out.println("Grandeco: "+ sizeOfSimInstall );
   progressBar.start();
   for( int i=0; i< filesForProgFolder.length; i++ )
      toFile( progFolder + SEP +filesForProgFolder[i], programData[i] );
   for( int i=0; i< filesForInfoFolder.length; i++ )
      toFile( userInfoFolder + SEP + filesForInfoFolder[i], infoData[i] );
   progressBar.clearBar();
   }//==

/*
* Por MacOS X: kreas la aplikaĵon Simredo4.app kun la JAR-dosiero
* kaj kopias la informdosierojn.
*/
void  makeMacApp( String installFolder, String progFolder, String userInfoFolder )
   {
   // Mak.kreuDosierujojn builds the bundle folders under installFolder; here progFolder receives
   // the bundle name, and a false result stops before anything is copied.
   if( !Mak.kreuDosierujojn( installFolder, progFolder ) ) return;
   Mak.kopiuLanchilon();
   sizeOfSimInstall= getDataFromArchive();
   System.out.println("Grandeco: "+ sizeOfSimInstall );
   progressBar.start();
   for( int i=0; i< filesForProgFolder.length; i++ )
      toFile( Mak.javaDir() + SEP +filesForProgFolder[i], programData[i] );
   for( int i=0; i< filesForInfoFolder.length; i++ )
      toFile( userInfoFolder + SEP + filesForInfoFolder[i], infoData[i] );
   Mak.kopiuInfoPlist( "Info.plist" );
   Mak.kreuPkgInfo();
   Mak.kopiuIkonon( "", nameOfIcnsFile );
   progressBar.clearBar();
   }//==

/**
 * Builds a second, small bundle on the desktop whose launch.sh script opens a new instance of the
 * installed application by name in the background.
 */
void  makeMacLauncher( String desktopDir, String progName )
   {
   if( !Mak.kreuDosierujojn( desktopDir, progName ) ) return;
   String launchSh= Mak.macosDir() + SEP + "launch.sh";
   toFile( launchSh, "#!/bin/bash\nopen -n -a Simredo4 &".getBytes() );
   // chmod 755 makes the script executable, as a launcher script must be.
   Sistemo.faru( new String[] { "chmod", "755", launchSh } );
   Mak.kopiuInfoPlist("SimLauncherInfo.plist");
   Mak.kreuPkgInfo();
   Mak.kopiuIkonon( "", nameOfIcnsFile );
   }//==

void  makeLink()
   {
   // Windows and Linux shortcuts both target installFolder plus nameOfProgram; on Mac a launcher
   // is made only when Mak.nomoDeLabortablo returns a folder.
   if( operatingSystem == 1 )// Vindozo
      makeWindowsLink( installFolder + SEP + nameOfProgram );
   else
   if( operatingSystem == 2 )// Linukso
      makeLinuxLink( installFolder + SEP + nameOfProgram );
   else
   if( operatingSystem == 3 )// MacOS X
      {
      String  desktopDir= Mak.nomoDeLabortablo();
      if( desktopDir != null )
         makeMacLauncher( desktopDir, nameOfMacLauncher );
      }
   }//==

/**
 * The parameter hides the installFolder field and holds the program folder. For a folder /opt/p
 * the Exec line reads <java.home>/bin/java -jar /opt/p/<jar> /opt/p, passing the folder as the
 * program's only argument.
 */
void  makeLinuxLink( String installFolder )
   {
   String  desktopDir= getDesktopLinux( homeFolder );
   // No desktop folder found means no entry is written.
   if( desktopDir == null ) return;
   try
      {
      String  desktopPath= desktopDir + SEP + nameOfLinuxLink;
      PrintStream ps= new PrintStream( new FileOutputStream( desktopPath ));
      ps.println("[Desktop Entry]");
      ps.println("Path="+ installFolder );
      ps.println("Exec="+ javaHome +"/bin/java -jar "+ installFolder +"/"+ nameOfJarFile +" "+ installFolder );
      ps.println("Icon="+ installFolder +"/"+ nameOfPngFile );
      ps.println("Name[C]=Simredo 4");
      ps.println("SwallowTitle=Simredo 4");
      ps.println("Type=Application");
      ps.close();
      }
   catch( java.io.IOException e )
      {
      System.err.println( "SimInstall: Could not create Desktop link ." );
      System.err.println( "SimInstall: Ne povis krei ligilon sur la labortablo." );
      }
   }//==

// Trovas la labortablan dosierujon sub Linukso (el .config/user-dirs.dirs aŭ ~/Desktop).
String  getDesktopLinux( String homeDir )
   {
   // Scans user-dirs.dirs for the first line containing "desktop" in any case that also has a "/",
   // and falls back to ~/Desktop.
   File  f= new File( homeDir + "/.config/user-dirs.dirs" );
   if( f.exists() )
      {
      try{
         InputStreamReader isr= new InputStreamReader( new FileInputStream(f) );
         BufferedReader  bufin= new BufferedReader(isr);
         String  line= bufin.readLine();
         while( line != null )
            {
            if( line.toLowerCase().indexOf("desktop") >= 0 )
               {
               // Only the text from the last "/" to before the final character is kept and
               // appended to homeDir: XDG_DESKTOP_DIR="$HOME/Desktop" gives homeDir + "/Desktop".
               // Lines without "/" are skipped.
               int  i= line.lastIndexOf("/");
               if( i >= 0 )
                  {
                  bufin.close();
                  // Forigas la finan citilon.
                  return homeDir + line.substring( i, line.length() -1 );
                  }
               }
            line= bufin.readLine();
            }
         bufin.close();
         }
      catch( java.io.IOException e )
         {}
      }
   String  desktopDir= homeDir + "/Desktop";
   f= new File( desktopDir );
   // Returns null when neither source gives a folder.
   if( f.exists() && f.isDirectory() )
      return desktopDir;
   return null;
   }//==

/**
 * Writes a VBScript into the home folder and runs it with cscript through Sistemo.faru, first for
 * the desktop shortcut and then for the Programs menu entry. The same file name is reused, with a
 * delete after each run. Any exception prints the second message and skips the rest.
 */
void  makeWindowsLink( String installFolder )
   {
   String  nameOfScript= "simscript.vbs";
   try{
      File  script= new File( homeFolder, nameOfScript );
      if( script == null )
         {
         String  errorMsg= "1. Cannon create vbs-script: "+ nameOfScript;
         System.err.println( errorMsg );
         return;
         }
      if( script.exists() ) script.delete();
      PrintStream ps = new PrintStream( new FileOutputStream(script) );
      outScript4Link( ps, installFolder, nameOfJarFile, nameOfLnkFile, nameOfIcoFile, comment );
      ps.close();
      String  cscript= "cscript";
      // The script path is quoted because the home folder may contain spaces, and cscript must get
      // it as one argument.
      String  quotedScrPath= QU + homeFolder + SEP + nameOfScript +QU;
      String[]  parm={ cscript, quotedScrPath };
      Sistemo.faru( parm );
      if( script.exists() ) script.delete();

      ps= new PrintStream( new FileOutputStream(script) );
      outScript4Menu( ps, installFolder, title, nameOfJarFile, nameOfLnkFile, nameOfIcoFile, comment );
      ps.close();
      Sistemo.faru( parm );
      if( script.exists() ) script.delete();

      }
   catch( Exception e )
      {
      String  errorMsg= "2. Cannot create script: "+ nameOfScript;
      System.err.println( errorMsg );
      }
   }//==

// parentFolderInfo tenas la absolutan nomon aux relativan.
String  makeDirectory( String parentFolderInfo, String subDirName )
   {
   try
      {
      File  f= new File( parentFolderInfo, subDirName );
      if( (!f.exists()) && !f.mkdirs() )
         {
         System.err.println( "mkdirs: Cannot create subfolder "+ subDirName );
         System.err.println( "mkdirs: Ne povas krei subdosierujon "+ subDirName );
         line1.setText("mkdirs: Cannot create subfolder.");
         line2.setText(subDirName);
         line3.setText("mkdirs: Ne povas krei subdosierujon.");
         line4.setText(subDirName);
         return null;
         }
      return f.getCanonicalPath();
      }
   catch( java.io.IOException ie )
      {
      System.err.println( "IOException: Cannot create subfolder "+ subDirName );
      System.err.println( "IOException: Ne povas krei subdosierujon "+ subDirName );
      line1.setText("IOException: Cannot create subfolder.");
      line2.setText(subDirName);
      line3.setText("IOException: Ne povas krei subdosierujon.");
      line4.setText(subDirName);
      return null;
      }
   catch( SecurityException e1 )
      {
      System.err.println( "SecurityException: Cannot create subfolder "+ subDirName );
      System.err.println( "SecurityException: Ne povas krei subdosierujon "+ subDirName );
      line1.setText("SecurityException: Cannot create subfolder.");
      line2.setText(subDirName);
      line3.setText("SecurityException: Ne povas krei subdosierujon.");
      line4.setText(subDirName);
      return null;
      }
   }//==

/**
 * Wraps text in double quotes for VBScript string literals.
 */
private String  quote( String text ) { return QU + text + QU; }//==

// Skribas VBScript, kiu kreas ligilon sur la labortablo.
private void  outScript4Link
   (
   PrintStream  ps,
   String installFolder,
   String nameOfProgram,
   String nameOfShortcut,
   String iconName,
   String comment
   )
   {
   ps.println("Set oShell = CreateObject(\"Wscript.Shell\")");
   ps.println("strDesktop = oShell.SpecialFolders(\"Desktop\")");
   ps.print("Set oLigilo = oShell.CreateShortcut(strDesktop & ");
   ps.println( quote(SEP + nameOfShortcut) + ")" );
   ps.print("oLigilo.TargetPath = ");
   ps.println( quote(installFolder + SEP + nameOfProgram) );
   ps.println("oLigilo.Arguments = \"\"");
   ps.print("oLigilo.IconLocation = ");
   ps.println( quote(installFolder + SEP + iconName) );
   ps.print("oLigilo.Description = ");
   ps.println( quote(comment) );
   ps.print("oLigilo.WorkingDirectory = ");
   ps.println( quote(installFolder) );
   ps.println("oLigilo.Save");
   }//==

// Skribas VBScript, kiu kreas ligilon en la menuo de programoj.
private void  outScript4Menu
   (
   PrintStream ps,
   String installFolder,
   String folderName,
   String nameOfProgram,
   String nameOfShortcut,
   String iconName,
   String comment
   )
   {
   ps.println("Set oDosSis = CreateObject(\"Scripting.FileSystemObject\")");
   ps.println("Set oShell = CreateObject(\"Wscript.Shell\")");
   ps.println("strProgramsMenu = oShell.SpecialFolders(\"Programs\")");
   ps.print("strMenuero = strProgramsMenu & ");
   ps.println( quote(SEP + folderName) );
   ps.println("If NOT oDosSis.FolderExists(strMenuero) then");
   ps.println("   oDosSis.CreateFolder strMenuero");
   ps.println("End if");
   ps.print("Set oLigilo = oShell.CreateShortcut(strMenuero & ");
   ps.println( quote(SEP + nameOfShortcut) + ")" );
   ps.print("oLigilo.TargetPath = ");
   ps.println( quote(installFolder + SEP + nameOfProgram) );
   ps.println("oLigilo.Arguments = \"\"");
   ps.print("oLigilo.IconLocation = ");
   ps.println( quote(installFolder + SEP + iconName) );
   ps.print("oLigilo.Description = ");
   ps.println( quote(comment) );
   ps.print("oLigilo.WorkingDirectory = ");
   ps.println( quote(installFolder) );
   ps.println("oLigilo.Save");
   }//==

/**
 * The constructor shows the window, so main returns at once and the Swing event thread keeps the
 * program running until a button calls System.exit.
 */
public static void main( String[] args )
   {
   System.out.println("Instalanta Simredon 4.91");
   si= new SimInstall();
   }//== main()

}
// SimInstall:n fino.
//==================
