/*
 * Shows a full-screen popup that lists one directory's folders and files, lets the user move
 * between folders, and reports the chosen path to a listener. showPopUp inflates the layout, wires
 * the list and the buttons, and loads the start folder through getDir, which calls getDirImpl to
 * rebuild the row data and the matching `path` list so that a clicked row index is also an index
 * into `path`. currentPath, parentPath, lastPositions and selectedFile are shared by the click
 * handlers and the listing code. Clicking a file asks for confirmation, and FinalizarEFecharJanela
 * may first copy the file into the totem folder before FinalizarDeFatoFechaJanela calls the
 * listener and closes the popup. showPopUp must run before the other methods, because it creates
 * the views and the popup they use.
 */
package br.com.talverel.appTotemBase.PopupFileDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import br.com.talverel.appTotemBase.R;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.libdialogs.Dlgs;
import br.com.talverel.libdialogs.OnOkCancelDialogListener;
import br.com.talverel.packAndroidScreen.ScreenMetricsUtil;
import br.com.talverel.packFile.ConstFilePathExt;
import br.com.talverel.packFile.FileUtilTotem;
import br.com.talverel.packUtilsTotem.StringUtilTotem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class PopupFileSelect {

    /**
     * These keys are used both by addItem when building rows and by the SimpleAdapter's
     * from-array, so the two must stay the same.
     */
    private static final String ITEM_KEY = "key";
    private static final String ITEM_IMAGE = "image";
    /**
     * ROOT is the fallback start folder, the fallback when a folder can't be listed, and the
     * shortcut row placed first in every listing except the root's own.
     */
    private static final String ROOT = "/";

    /**
     * Set by showPopUp and called by FinalizarDeFatoFechaJanela, so a selection can only be
     * finished after showPopUp has run.
     */
    private OnPopupFileSelectListener listenerExterno;

    private ListView mListViewFiles;
    private Context mContext;
    private final TRegDialogFileSelect mRegDialogFileSelect;

    /**
     * Holds the full path of each list row in the same order as mListArray, so row index i maps to
     * path.get(i); getDirImpl replaces it on every folder change.
     */
    private List<String> path = null;
    private PopupWindow PopupWLocal;

    /**
     * Parent of the folder being shown, set only when that folder is not ROOT; at ROOT it keeps
     * the previous value.
     */
    private String parentPath;
    private String currentPath = ROOT;

    private TextView myPath;
    private EditText mFileName;
    private ArrayList<HashMap<String, Object>> mListArray;

    private InputMethodManager inputManager;
    /**
     * Maps a folder path to the row index clicked to leave it; getDir reads it to scroll back to
     * that row when returning up.
     */
    private HashMap<String, Integer> lastPositions = new HashMap<String, Integer>();
    private LinearLayout layoutSelect;
    private LinearLayout layoutCreate;
    private Button selectButton;

    /**
     * Path reported on confirmation; null until a file is clicked, unless bCanSelectDir preselects
     * a folder.
     */
    private File selectedFile;

    //----------- construtor local ---------
    public PopupFileSelect(Context context, TRegDialogFileSelect RegDialogFileSelect) {
        mContext = context;
        mRegDialogFileSelect = RegDialogFileSelect;
    }

    // abre o popup e permite escollher o arquivo---------
    public void showPopUp(final Context BaseActivity, OnPopupFileSelectListener listenerOut) {
        listenerExterno = listenerOut;

        try {
            // The later cast of BaseActivity to Activity requires an Activity; any failure while
            // building the popup falls into the catch at the end and is shown as an error.
            LayoutInflater lyaInflater = (LayoutInflater) BaseActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

            int iR_layout_FileView = R.layout.popup_file_dialog_main;
            View layout_dialog_popup_fdView = lyaInflater.inflate(iR_layout_FileView, (ViewGroup) ((Activity)BaseActivity).findViewById(R.id.fd_popup_root));

            Point scr = ScreenMetricsUtil.getVidroUtil(BaseActivity);

            //Popup nao usa resourse id como posicionador, usa int.
            int iPopw = (int) (scr.x * 1.0F);
            // A factor of 1.0 sizes the popup to the full screen size from ScreenMetricsUtil; the
            // last constructor argument makes it focusable so it receives touches and keys.
            int iPoph = (int) (scr.y * 1.0F);
            PopupWLocal = new PopupWindow(layout_dialog_popup_fdView, iPopw, iPoph, true);

            mListViewFiles = (ListView) layout_dialog_popup_fdView.findViewById(R.id.fd_list_View);
            mListViewFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                    // The index comes straight from the clicked row; outside ROOT rows 0 and 1 are
                    // the "/" and "../" shortcuts, whose entries in path are ROOT and the parent
                    // folder.
                    File sel = new File(path.get(which));

                    // This also disables selectButton, so every click starts with selection off
                    // and each branch below enables it again if needed.
                    setSelectVisible(view);

                    if (sel.isDirectory()) {
                        selectButton.setEnabled(false);
                        if (sel.canRead()) {
                            // Adds selected path to positions hashmap, then calls getDir(...)
                            lastPositions.put(currentPath, which);
                            getDir(path.get(which));
                            // When folders may be chosen, the folder just opened becomes the
                            // selection, so the user can confirm it without picking a file.
                            if (mRegDialogFileSelect.bCanSelectDir) { //just enable selection if property in config is true
                                selectedFile = sel;
                                view.setSelected(true);
                                selectButton.setEnabled(true);
                            }
                        }
                        else {
                            // An unreadable folder only raises a message; the listing and
                            // currentPath stay as they were.
                            new AlertDialog.Builder(mContext)
                                .setIcon(R.drawable.ic_launcher_outros)
                                .setTitle("[" + sel.getName() + "] " + mContext.getText(R.string.cant_read_folder))
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();
                        }
                    }
                    else {
                        // A file click sets the selection and opens the confirmation dialog; only
                        // its "Abrir Arquivo" button finishes the choice.
                        selectedFile = sel;
                        view.setSelected(true);
                        selectButton.setEnabled(true);

                        String strConfirma = "  Confirma abrir arquivo?  \n\n  " + sel.getName() + "  ";
                        AvisoArquivo(strConfirma);
                    }
                }
            });

            myPath = (TextView) layout_dialog_popup_fdView.findViewById(R.id.path);
            mFileName = (EditText) layout_dialog_popup_fdView.findViewById(R.id.fdEditTextFile);

            inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

            selectButton = (Button) layout_dialog_popup_fdView.findViewById(R.id.file_selector_btn_file_selector_selecionar);
            // Stays disabled until a file or, when allowed, a folder is selected.
            selectButton.setEnabled(false);
            selectButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });

            Button cancelButton = (Button) layout_dialog_popup_fdView.findViewById(R.id.file_selector_btn_file_selector_cancelar);
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Som.PlayEvento(EnumTipoTeclado.opTecCancelar);
                    // Closes without calling the listener, so no path is reported on cancel.
                    PopupWLocal.dismiss();
                }
            });

            //-- ativar somente para salvar
            int iSelectionMode = mRegDialogFileSelect.iSelectionMode;

            //-- SOMENTE no modo select
            layoutSelect = (LinearLayout) layout_dialog_popup_fdView.findViewById(R.id.fdLinearLayoutSelect);

            // -- somente p MODO create - esconde -----------------------------------------------
            layoutCreate = (LinearLayout) layout_dialog_popup_fdView.findViewById(R.id.fdLinearLayoutCreate);
            // The create-mode panel starts hidden, and setSelectVisible hides it again whenever it
            // shows the select panel.
            layoutCreate.setVisibility(View.GONE);

            Button cancelCreateButton = (Button) layout_dialog_popup_fdView.findViewById(R.id.fdButtonCancel);
            cancelCreateButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
                    setSelectVisible(v);
                }
            });

            Button createButton = (Button) layout_dialog_popup_fdView.findViewById(R.id.fdButtonCreate);
            createButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // An empty name is ignored; otherwise the typed name is joined to the current
                    // folder, e.g. "/sdcard" and "a.txt" give "/sdcard/a.txt", which is reported
                    // directly without the totem-folder copy step.
                    if (mFileName.getText().length() > 0) {
                        String pathCompleto = currentPath + "/" + mFileName.getText();
                        FinalizarDeFatoFechaJanela(pathCompleto);
                    }
                }
            });

            // Initialize the screen

            String sPath = mRegDialogFileSelect.strStartPath;
            // With no start path configured the listing begins at ROOT.
            if (sPath == null) { sPath = ROOT; }

            // With folder selection enabled the start folder is preselected, so it can be
            // confirmed right away.
            if (mRegDialogFileSelect.bCanSelectDir) { //just enable selection if property in config is true
                selectedFile = new File(sPath);
                selectButton.setEnabled(true); //--posso selecionar
            }

            // The list is filled before the popup is shown, so it never appears empty.
            getDir(sPath);

            PopupWLocal.showAtLocation(layout_dialog_popup_fdView, Gravity.CENTER, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
                Dlgs.ShowErro("Falha criação popup=" + e.getMessage());
            }
    } //fim-showP(t)PopUp

    /**
     * Builds a non-cancelable confirmation dialog, so the user must press a button; "Abrir
     * Arquivo" finishes with the selectedFile set just before this call.
     */
    private void AvisoArquivo(String strConfirma) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        TextView aboutView = new TextView(mContext);

        final SpannableString s = new SpannableString(strConfirma);
        // Linkify turns any web address in the message into a link, and the LinkMovementMethod set
        // below is what lets those links respond to taps.
        Linkify.addLinks(s, Linkify.WEB_URLS);
        aboutView.setText(s);
        aboutView.setMovementMethod(LinkMovementMethod.getInstance());

        builder.setView(aboutView)
                .setCancelable(false)
                .setPositiveButton("Abrir Arquivo", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        FinalizarEFecharJanela();
                    }
                })
                .setNeutralButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void ApagaListaArquivos(String filePath) {
    } //------------------- fim-apaga arquivo ------------

    /**
     * Same dialog layout as AvisoArquivo, but the positive button passes parFileName to
     * ApagaListaArquivos instead of finishing the selection.
     */
    private void AvisoArquivoApagar(String strConfirma, final String parFileName) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        TextView aboutView = new TextView(mContext);

        final SpannableString s = new SpannableString(strConfirma);
        Linkify.addLinks(s, Linkify.WEB_URLS);
        aboutView.setText(s);
        aboutView.setMovementMethod(LinkMovementMethod.getInstance());

        builder.setView(aboutView)
                .setCancelable(false)
                .setPositiveButton("Abrir Arquivo", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ApagaListaArquivos(parFileName);
                    }
                })
                .setNeutralButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    //--------- gera uma nova lista de arquivos disponiveis apos selecionar uma subpasta
    //--------- ou ao entrar originalmente no FILE-SELECT ------------------
    private void getDir(String dirPath) {

        // True when the new path is shorter than the current one, which is how moving up is
        // detected; e.g. from "/sdcard/Music" (13 chars) to "/sdcard" (7) gives true.
        boolean useAutoSelection = dirPath.length() < currentPath.length(); //-- se tamanho do texto menor q o atual

        // Read before getDirImpl overwrites parentPath. Example: clicking row 5 in "/sdcard"
        // stored 5; inside "/sdcard/Music" parentPath is "/sdcard", so going back up restores row
        // 5.
        Integer position = lastPositions.get(parentPath); //--obtem antigo dir ou NULL

        getDirImpl(dirPath); //--monta uma nova lista de dir para escolher

        if (position != null && useAutoSelection) {
                mListViewFiles.setSelection(position);
        }
    }

    //------------------- criar uma nova lista apos selecionar uma pasta--------------
    private void getDirImpl(final String dirPath) {
        // Updated first because the header text, the parent rows and parentPath below all use the
        // new folder.
        currentPath = dirPath;
        List<String> item = new ArrayList<String>();
        path = new ArrayList<String>();
        mListArray = new ArrayList<HashMap<String, Object>>();

        File f = new File(currentPath);

        File[] files = f.listFiles();
        // listFiles returns null when the path is not a readable folder; the listing then falls
        // back to ROOT instead of the requested folder.
        if (files == null) {

            //--se listFiles() retorna NULL, provavelmente nao tem permissão de ler arquivos da pasta
            currentPath = "/";
            f = new File(currentPath);
            files = f.listFiles(); //--devolve pasta raiz
        }

        //--------------------- um texto da pasta local-----------
        myPath.setText(mContext.getText(R.string.location) + ": " + currentPath);

        // -- coloca a pasta local no inicio
        if (!currentPath.equals(ROOT)) {
            item.add(ROOT);
            addItem(ROOT, R.drawable.folder);
            path.add(ROOT);
            item.add("../");
            addItem("../", R.drawable.folder);
            path.add(f.getParent());
            parentPath = f.getParent();

        }

        // add the sorted list in
        TreeMap<String, String> dirs = new TreeMap<String, String>();
        // TreeMaps keep names in String order, which is case-sensitive (uppercase before
        // lowercase); each name map and its path map share keys, so their values come out in the
        // same order.
        TreeMap<String, String> dirsPathMap = new TreeMap<String, String>();
        TreeMap<String, String> files2 = new TreeMap<String, String>();
        TreeMap<String, String> filesPathMap = new TreeMap
                <String, String>();
        for (File file : files) {
            if (file.isDirectory()) {
                String dir = file.getName();
                dirs.put(dir, dir);
                dirsPathMap.put(dir, file.getPath());
            } else {

                String strDirFile = file.getName();
                // Both the name and each filter entry are lowercased, so matching ignores case;
                // e.g. filter ".gpx" keeps "Route.GPX". The first matching filter adds the file
                // and the loop stops.
                String sFiltrar = strDirFile.toLowerCase();

                // With no filter configured every file is listed; folders are never filtered.
                if (mRegDialogFileSelect.vetFormatFilter == null) {
                    files2.put(strDirFile, strDirFile);
                    filesPathMap.put(strDirFile, file.getPath());
                }
                else {
                    for(int i = 0; i<mRegDialogFileSelect.vetFormatFilter.length; i++) {
                        if (sFiltrar.endsWith(mRegDialogFileSelect.vetFormatFilter[i].toLowerCase())) {
                            files2.put(strDirFile, strDirFile);
                            filesPathMap.put(strDirFile, file.getPath());
                            break;
                        }
                    } //- fim-for-confrere
                }
            }
        }

        // -------------------- manda uma lista de pastas --------
        item.addAll(dirs.tailMap("").values());
        item.addAll(files2.tailMap("").values());

        // Folders go before files here, in the same order the rows are added below, so path.get(i)
        // matches row i.
        path.addAll(dirsPathMap.tailMap("").values());
        path.addAll(filesPathMap.tailMap("").values());

        // The adapter binds each row's ITEM_KEY value to the text view and ITEM_IMAGE to the icon
        // view of the row layout.
        SimpleAdapter fileList = new SimpleAdapter(mContext, mListArray,
                R.layout.popup_file_dialog_row,
                new String[] {ITEM_KEY, ITEM_IMAGE},
                new int[] {R.id.fdrowtext, R.id.fdrowimage});

        // Rows are appended after the fixed shortcut rows in folder-then-file order, matching the
        // order of path.
        for (String dir : dirs.tailMap("").values())
        {addItem(dir, R.drawable.folder); }

        for (String file : files2.tailMap("").values())
        {
            addItem(file, R.drawable.file);
        }

        fileList.notifyDataSetChanged();

        mListViewFiles.setAdapter(fileList);

    }

    /**
     * Appends one row map; the order of calls decides the row order, which must match path.
     */
    private void addItem(String fileName, int imageId) {
        HashMap<String, Object> item = new HashMap<String, Object>();
        item.put(ITEM_KEY, fileName);
        item.put(ITEM_IMAGE, imageId);
        mListArray.add(item);
    }

    /**
     * Returns to select mode and hides the soft keyboard using the window token of the view passed
     * in.
     */
    private void setSelectVisible(View v) {
            layoutCreate.setVisibility(View.GONE);
            layoutSelect.setVisibility(View.VISIBLE);
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            selectButton.setEnabled(false);
    }

    //*Coloca aqui opcional de decisao de copiar ou nao arquivo na pasta TOTEM
    public void FinalizarEFecharJanela() {
        // Does nothing while nothing is selected.
        if (selectedFile != null) {
            String sPathCompleto = FileUtilTotem.getPathCompleto(selectedFile.getPath());

            // When copying is forced and the file's folder differs (ignoring case) from the totem
            // folder, the user is asked to copy it there first.
            if (mRegDialogFileSelect.bForcaCopiarArquivoParaPastaTotem) {

                if (!StringUtilTotem.sameTextTotemCaseInsensitive(sPathCompleto ,ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_COM_BARRA )) {
                    String strAq = FileUtilTotem.getNomeEExtensao(selectedFile.getPath());

                    String strMsg = "Arquivo " + strAq + " não está na pasta TOTEM.\n O arquivo será copiado para a pasta Totem e será aberto normalmente.";

                    Dlgs.DlgSimNaoColor(mContext, "Copia de Arquivo", strMsg, "COPIAR", null, mContext.getResources().getColor(R.color.amarelo_1), new OnOkCancelDialogListener() {
                        @Override
                        public void onOk() {
                            // Recomputed inside the callback, which runs later when the user
                            // presses "COPIAR".
                            String strAq = FileUtilTotem.getNomeEExtensao(selectedFile.getPath());
                            String sPathCompleto = FileUtilTotem.getPathCompleto(selectedFile.getPath()); //-- origem

                            // The copy keeps the original name and extension in the totem folder;
                            // if copying throws, an error is shown and the popup stays open with
                            // nothing reported.
                            String outFileName = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA + "/" + strAq;
                                try {
                                    File fileOrig = new File(selectedFile.getPath());
                                    File fileDest = new File(outFileName);
                                    FileUtilTotem.copyFile(fileOrig, fileDest);
                                    FinalizarDeFatoFechaJanela(outFileName); //*reponho nome completo
                                } catch (Exception e) {
                                    Dlgs.ShowErro("Não foi possível copiar aqruivo " + strAq + "\n\ne="+e.getMessage());
                                }
                        }

                        @Override
                        public void onCancel() {
                    }
                });
                    // Returning here stops the original path from being reported while the copy
                    // dialog is still open; the OK branch reports the copy's path itself.
                    return;
                } //-- fim-se-eh-pasta-TOTEM
            }
            // Reached when copying isn't forced or the file is already in the totem folder, so the
            // original path is reported.
            FinalizarDeFatoFechaJanela(selectedFile.getPath());
        }
    }

    public void FinalizarDeFatoFechaJanela(String PathCompleto) {
        // Always reports success with the given path, then closes the popup.
        listenerExterno.onRESULT_PATH(true, PathCompleto);
        PopupWLocal.dismiss();
    }
}
