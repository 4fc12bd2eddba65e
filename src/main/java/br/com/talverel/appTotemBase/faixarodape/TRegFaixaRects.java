package br.com.talverel.appTotemBase.faixarodape;

import android.graphics.Rect;
import android.view.Gravity;

public class TRegFaixaRects {
    /**
     * Slot indices into FaixaRodape's view array. TXT1..TXT6 and IMG1..IMG2 must stay contiguous,
     * because range loops rely on it.
     */
    public static final int PAINEL=0,TXT1=1,TXT2=2,TXT3=3,TXT4=4,TXT5=5,TXT6=6,IMG1=7,IMG2=8,PAINEL2=9,QTD=10;
    /**
     * EST_PAINEL has no case in aplicaFundo and is drawn like EST_NORMAL.
     */
    public static final int EST_NORMAL=0,EST_PLACA=1,EST_MOLDURA=2,EST_BOTAO=3,EST_PAINEL=4;

    public enum Papel {TITULO,PERGUNTA,CARRO,DIST,VEL,NIVEL,SETA,ICONE,OK,SIM,NAO,
                       VEL_ATUAL,  // velocímetro instantâneo
                       VMCP,       // limite antecipando (ZRT)
                       CRONO,      // crono regressivo (ZRT)
                       QUADRO_VEL_INST,  // fundo + borda do quadro do velocímetro
                       QUADRO_VMCP};     // fundo + borda do quadro da VMCP

    public static class Obj{
        public final Rect   r=new Rect();
        /**
         * A corTexto of 0 means the layout's default colour; a borda of 0 means no border.
         */
        public int          estilo,           // EST_NORMAL, EST_PLACA, EST_MOLDURA, EST_BOTAO, EST_PAINEL
                            corTexto, corFundo,       // Cores do TextView
                            gravidade,        // Alinhamento vertical e horizontal
                            imagemRes,        // resource de imagem
                            borda;            // cor da borda

        public String       txt,              // texto exibido
                            modelo,           // maior string possivel
                            prefixo,          // prefixo de texto (EG: nome do botao)
                            fonte;            // nome da fonte
        public float        escala;           // tamanho percentual da fonte ref o HEIGHT
        public boolean      italico;          // true se o texto for Italico
        public Papel        papel;
        public boolean      tint;             // true se vai aplicar a cor (ColorFilter)

        /**
         * Empty strings rather than null for txt and prefixo, so concatenating them never yields
         * "null".
         */
        void limpa() {
            r.set(0,0,0,0);estilo=EST_NORMAL;txt="";modelo=null;prefixo="";escala=0.8f;
            corTexto=0; corFundo=0;gravidade= Gravity.CENTER;fonte=null;papel=null;
            imagemRes=0; tint=true;borda=0;italico=false;
        }

        /**
         * Setters return this so a slot can be configured in one chained expression.
         */
        public TRegFaixaRects.Obj borda(int cor){ borda = cor; return this; }
        public TRegFaixaRects.Obj italico(){ italico = true; return this; }
        public TRegFaixaRects.Obj txt      (String s){ txt = s; return this; }
        public TRegFaixaRects.Obj modelo   (String s){ modelo = s; return this; }
        public TRegFaixaRects.Obj prefixo  (String s){ prefixo = s; return this; }
        public TRegFaixaRects.Obj escala   (float p) { escala = p; return this; }
        public TRegFaixaRects.Obj cor      (int a)   { corTexto = a; return this; }
        public TRegFaixaRects.Obj fundo    (int a)   { corFundo = a; return this; }
        public TRegFaixaRects.Obj esquerda()         { gravidade = Gravity.CENTER_VERTICAL|Gravity.LEFT; return this; }
        public TRegFaixaRects.Obj fonte    (String f){ fonte = f; return this; }
        public TRegFaixaRects.Obj papel    (Papel p) { papel = p; return this; }
        public TRegFaixaRects.Obj img      (int res) { imagemRes = res; return this; }
        public TRegFaixaRects.Obj semTint()          { tint = false; return this; }
        public TRegFaixaRects.Obj estilo   (int e)   { estilo = e; return this; }
    }
    public final TRegFaixaRects.Obj[] obj = new TRegFaixaRects.Obj[QTD];
    /**
     * The slots are allocated once and reused by every layout. r is final and changed in place.
     */
    public TRegFaixaRects(){ for(int i=0;i<QTD;i++) obj[i]=new TRegFaixaRects.Obj(); limpa(); }
    public void limpa(){ for (TRegFaixaRects.Obj o:obj) o.limpa(); }
    /**
     * Linear search; the first match wins and -1 means absent. A null role matches the first slot
     * with no role.
     */
    public int indice(Papel p){ for(int i=0;i<QTD;i++) if(obj[i].papel==p) return i; return -1; }
}
