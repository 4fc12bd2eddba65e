/*
 * Holds the settings of a file request as public fields; the constructor sets ASCII content,
 * allows overwrites, turns off path creation and picks the open main-path label.
 */
package br.com.talverel.packSelfRally;

public class TRegHeaderFilesWilson
{
    public String MAIN_PATH;
    public String QUERY;
    public String PATH;
    public String FILE_NAME;
    public String CONTENT_TYPE;
    public String METHOD;
    public String CONTENT;

    public boolean OVERWRITE_PERMITED;
    public boolean CREATE_PATH_IF_NOT_EXISTS;


    public TRegHeaderFilesWilson()
    {
        CONTENT_TYPE = "ASCII";
        OVERWRITE_PERMITED = true;
        CREATE_PATH_IF_NOT_EXISTS = false;

        //Default: caminho aberto
        setPathSecretoOuNao(false);
    }


    /**
     * Sets MAIN_PATH to one of two fixed labels.
     */
    public void setPathSecretoOuNao(boolean bPathSecreto)
    {
        if (bPathSecreto)
            MAIN_PATH = "MAIN_PATH_SECRETO";
        else
            MAIN_PATH = "MAIN_PATH_ABERTO";
    }

}
