/*
 * Builds three key/value listings that map help page titles to HTML file names, by scanning fixed
 * folders at the root of c:/ and reading each page's first <title> line. MR and IR pages are found
 * in subfolders of any root entry whose name contains MSM_OnlineHelp. NYTRO_XD pages are read from
 * root entries whose name contains MSM_NYTRO_XD_help. Each listing starts with a // header line
 * and a blank line, then has one "PREFIX_TITLE = fileName" line per titled page. The three writers
 * stay open for the whole scan and are closed together at the end.
 */
package Utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * This is a utility for generating properties file of help doc files
 * by searching its HTML title.
 */
public class GeneratePropertiesFile {
	
	public static void main( String[] args )  {
		FileWriter MRFile = null;
		FileWriter IRFile = null;
		FileWriter NITROFile = null;
		
		// If any of the three output files cannot be created, the program stops with status 1
		// before any writer is wrapped or any folder is read.
		try {
			MRFile = new FileWriter("c:/mrfile.txt");
			IRFile = new FileWriter("c:/irfile.txt");
			NITROFile = new FileWriter("c:/nytroxdfile.txt");
		}
		catch ( Exception e ) {
			e.printStackTrace();
			System.exit(1);
		}
		BufferedWriter MROutFile = new BufferedWriter(MRFile);
		BufferedWriter IROutFile = new BufferedWriter(IRFile);
		BufferedWriter NytroOutFile = new BufferedWriter(NITROFile);
		
		File dir = new File("c:/");
		File[] rootFiles = dir.listFiles();
		
		System.out.println("Start");
		
		for( int i=0; i<rootFiles.length; i++ ) {
			// Prints one dot per root entry as progress, whether or not the entry matches.
			System.out.println(".");
			// Find MSM_OnlineHelp subdir
			if( rootFiles[i].getName().contains("MSM_OnlineHelp") ) {
				File[] helpDir = rootFiles[i].listFiles();
				// Scan through MSM_OnlineHelp subdir for help doc dirs
				for( int j=0; j<helpDir.length; j++ ) {
					// Find MSM_MR_help subdir
					if( helpDir[j].getName().contains("MSM_MR_help") ) {
						try {
							MROutFile.write("//MSM_MR_help");
							MROutFile.newLine();
							MROutFile.newLine();
						}
						catch ( Exception e ) {
							e.printStackTrace();
						}
						File[] fileInMRHelp = helpDir[j].listFiles();
						for( int k=0; k<fileInMRHelp.length; k++ ) {
							// Only files whose name contains the folder name are read, and the
							// contains test is case-sensitive.
							if( fileInMRHelp[k].getName().contains("MSM_MR_help") ) {	       	
								// Read the doc file line by line
								String line;
								try ( FileReader docFile = new FileReader(fileInMRHelp[k]);
										BufferedReader fin = new BufferedReader(docFile) ) {
									StringBuffer title = new StringBuffer();
									title.append("MR_");
									// Only the first line containing <title> is used. The text
									// taken runs from the first '>' to the last '<' on that same
									// line, so the title must open and close on one line. A page
									// with no such line adds nothing to the listing.
									while( (line=fin.readLine()) != null ) {
										// verify title line.
										if( line.contains("<title>") ) {
											// Example: "<title>Create Drive (Advanced)</title>"
											// gives "Create Drive (Advanced)", which becomes
											// "CREATE_DRIVE_(ADVANCED)", then "CREATE_DRIVE_
											// ADVANCED ", then "CREATE_DRIVE__ADVANCED_", and
											// after collapsing repeated underscores
											// "CREATE_DRIVE_ADVANCED_", so the key is
											// MR_CREATE_DRIVE_ADVANCED_.
											title.append(line.substring(line.indexOf('>')+1, line.lastIndexOf('<')).trim()
												.toUpperCase().replace(' ','_').replace(',',' ').replace('/',' ')
												.replace('(',' ').replace(')',' ').replaceAll(" ","_").replaceAll("_+","_"));
											title.append(" = ");
											title.append(fileInMRHelp[k].getName());
											MROutFile.write(title.toString());
											MROutFile.newLine();
											break;
										}
									}
								}
								catch ( Exception e ) {
									e.printStackTrace();
								}
							}
						}
					}
					// Find MSM_IR_help subdir
					else if( helpDir[j].getName().contains("MSM_IR_help") ) {
						try {
							IROutFile.write("//MSM_IR_help");
							IROutFile.newLine();
							IROutFile.newLine();
						}
						catch ( Exception e ) {
							e.printStackTrace();
						}
						File[] fileInIRHelp = helpDir[j].listFiles();
						for( int k=0; k<fileInIRHelp.length; k++ ) {
							if( fileInIRHelp[k].getName().contains("MSM_IR_help") ) {
								// Read the doc file line by line
								String line;
								try ( FileReader docFile = new FileReader(fileInIRHelp[k]);
										BufferedReader fin = new BufferedReader(docFile) ) {
									StringBuffer title = new StringBuffer();
									title.append("IR_");
									while( (line=fin.readLine()) != null ) {
										// verify title line.
										if( line.contains("<title>") ) {										
											title.append(line.substring(line.indexOf('>')+1, line.lastIndexOf('<')).trim()
													.toUpperCase().replace(' ','_').replace(',',' ').replace('/',' ')
													.replace('(',' ').replace(')',' ').replaceAll(" ","_").replaceAll("_+","_"));
											title.append(" = ");
											title.append(fileInIRHelp[k].getName());
											IROutFile.write(title.toString());
											IROutFile.newLine();
											break;
										}
									}
								}
								catch ( Exception e ) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			}
			// Find MSM_NYTRO_XD_help subdir
			else if( rootFiles[i].getName().contains("MSM_NYTRO_XD_help") ) {
				try {
					NytroOutFile.write("//MSM_NYTRO_XD_help");
					NytroOutFile.newLine();
					NytroOutFile.newLine();
					// The NYTRO_XD listing also gets a fixed default entry pointing at index.html,
					// written before any page entries.
					NytroOutFile.write("NYTRO_XD_DEFAULT = index.html");
					NytroOutFile.newLine();
					NytroOutFile.newLine();
				}
				catch ( Exception e ) {
					e.printStackTrace();
				}
				File[] fileInNytroHelp = rootFiles[i].listFiles();
				for( int k=0; k<fileInNytroHelp.length; k++ ) {
					// Here the file name must contain MSM_NYTRO_XD_HELP in upper case, unlike the
					// folder name matched above.
					if( fileInNytroHelp[k].getName().contains("MSM_NYTRO_XD_HELP") ) {	       	
						// Read the doc file line by line
						String line;
						try ( FileReader docFile = new FileReader(fileInNytroHelp[k]);
								BufferedReader fin = new BufferedReader(docFile) ) {
							StringBuffer title = new StringBuffer();
							title.append("NYTRO_XD_");
							while( (line=fin.readLine()) != null ) {
								// verify title line.
								if( line.contains("<title>") ) {
									// Same key rule as the MR pages, with hyphens also turned into
									// underscores, so "Drive-Group" yields DRIVE_GROUP.
									title.append(line.substring(line.indexOf('>')+1, line.lastIndexOf('<')).trim()
										.toUpperCase().replace(' ','_').replace('-','_').replace(',',' ').replace('/',' ')
										.replace('(',' ').replace(')',' ').replaceAll(" ","_").replaceAll("_+","_"));
									title.append(" = ");
									title.append(fileInNytroHelp[k].getName());
									NytroOutFile.write(title.toString());
									NytroOutFile.newLine();
									break;
								}
							}
						}
						catch ( Exception e ) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		// Each buffered writer is closed before its FileWriter, so pending text reaches the file
		// first.
		try {
			MROutFile.close();
			IROutFile.close();
			NytroOutFile.close();
			MRFile.close();
			IRFile.close();
			NITROFile.close();
		}
		catch ( Exception e ) {
			e.printStackTrace();
		}
		
		System.out.println("Done.");
	}
}
