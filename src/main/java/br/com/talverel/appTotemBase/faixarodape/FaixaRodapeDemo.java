/*
 * Drives a FaixaRodape through every layout except the first entry of EnumLayoutFaixa.values(), as
 * a demo. inicia moves to the next layout and starts a 150 ms refresh that feeds changing sample
 * values (car, distance, level, arrow, speeds, countdown, colours) into the strip. Each layout
 * stays for 4 s, or twice that for sub-screen layouts, after which rTroca moves on. para cancels
 * everything on the handler and hides the strip. Long clicks on button slots show a toast naming
 * the layout and the role.
 */
package br.com.talverel.appTotemBase.faixarodape;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;

/************************************************************************************************
 * Demo: liga/desliga troca de telas.
 ************************************************************************************************/
public class FaixaRodapeDemo {

        private static final long TROCA_MS    = 4000; //timer para trocar de tela
        private static final long ATUALIZA_MS = 150;

        private final FaixaRodape   faixa;
        private final Handler       h = new Handler(Looper.getMainLooper());
        private final EnumLayoutFaixa[] lista = EnumLayoutFaixa.values();
        /**
         * Starts at 0, so the first proximo shows entry 1; entry 0 is skipped on every cycle.
         */
        private int                 idx = 0;
        private boolean             rodando;
        private long                t0;

        private OnDemoListener demoListener;
         
        public interface OnDemoListener{
            void onAtualiza(EnumLayoutFaixa layAtivo, float perc);
        }
        public void setOnDemoListener(OnDemoListener l){ demoListener  = l; }


        private final Runnable rTroca = new Runnable(){
                @Override
                public void run(){
                        proximo();
                }
        };
        private final Runnable rAtualiza = new Runnable(){
                @Override
                public void run(){
                        // The refresh ends itself once para has cleared rodando.
                        if (!rodando) return;
                        atualiza();
                        h.postDelayed(this, ATUALIZA_MS);
                }
        };

        public FaixaRodapeDemo(FaixaRodape pFaixa){
                faixa = pFaixa;
                faixa.setOnBotaoListener(new FaixaRodape.OnBotaoListener(){
                        @Override
                        public void onBotao(EnumLayoutFaixa layAtivo, TRegFaixaRects.Papel papel){
                                Toast.makeText(faixa.getContext(),layAtivo+" -> " + papel, Toast.LENGTH_SHORT).show();
                        }
                });
        }

        /**
         * Inicia a auto sequencia de efeitos de tela
         */
        public void inicia(){
                // A second call while running does nothing, so two refresh loops never run at the
                // same time.
                if (rodando) return;
                rodando = true;
                proximo();
                h.post(rAtualiza);
        }

        /**
         * para a auto sequencia
         */
        public void para(){
                rodando = false;
                // Cancels both the layout switch and the refresh before hiding the strip.
                h.removeCallbacksAndMessages(null);
                faixa.aplica(EnumLayoutFaixa.NENHUM);
        }

        private void proximo(){
            idx++;
            // Wraps back to 1, not 0, so entry 0 is never shown by the cycle.
            if (idx >= lista.length) idx = 1;          // volta
            t0 = SystemClock.uptimeMillis();
            faixa.aplica(lista[idx]);
            atualiza();
            // The switch timer is rescheduled each time, so the cycle keeps going until para
            // removes it.
            h.postDelayed(rTroca, tempoDoLayout());
        }
    /** Sub-telas ficam o dobro do tempo; faixas simples 4s */
    private long tempoDoLayout(){
        EnumLayoutFaixa layAtivo=lista[idx];
        return ( (layAtivo.bSubTela) ? (TROCA_MS * 2) : TROCA_MS);
    }

    //------------------------------------------------ Performa parametros por tela --------------------
        private void atualiza(){
            // Fraction of the current layout's time that has passed, e.g. 2000 ms into a 4000 ms
            // layout gives 0.5, clamped at 1.
            float perc = Math.min(1f, (SystemClock.uptimeMillis() - t0) / (float) tempoDoLayout());  // 0..1
            EnumLayoutFaixa layAtivo=faixa.getAtivo();
            // Layouts whose names start with ULTRAP get a different sample car number.
            boolean ultrap = layAtivo.name().startsWith("ULTRAP");

            faixa.setCarro(ultrap ? "218" : "203");
            faixa.setDist(0.3 - perc * 0.2);
            // At perc 0.5 this gives 1 + (int)1.495 = 2, and only perc near 1 reaches 3.
            faixa.setNivel(1 + (int) (perc * 2.99f));
            faixa.setSeta(perc * 360f, perc < 0.8f);

            int cor=0;
            // The colour goes green, then yellow, then red as perc passes 1/3 and 2/3; the min
            // keeps perc = 1 in red.
            switch (Math.min(2, (int) (perc * 3))){
                case 0: cor = 0xFF00A82D; break;
                case 1: cor = 0xFFFFF000; break;
                case 2: cor = 0xFFFF0000; break;
            }
            faixa.setVel(60);
            faixa.setVelAtual(50 + (int) (perc * 25f));      // velocímetro enchendo
            faixa.setDistMetros((int) ((1f - perc) * 90f));  // regredindo
            faixa.setVmcp(58);

            // Counts down from 95 s, e.g. perc 0.5 gives 47500 ms, shown as "47seg".
            int ems = (int) ((1f - perc) * 95000f);          // crono regredindo
            faixa.setCronoRegressivo(ems);

            switch (layAtivo){
                case ZR_VALENDO:
                    // Here the colour goes to the whole strip with blink colour 0, which stops any
                    // blinking, and to the speed and VMCP boxes.
                    faixa.setCorFundo(cor,0);faixa.setFundoObj(TRegFaixaRects.Papel.VEL, cor);faixa.setFundoObj(TRegFaixaRects.Papel.QUADRO_VMCP, cor);break; //fundo aqui
                case ZR_DESACELERE:
                    // Only the instant-speed box and the speed slot change colour; the strip
                    // background is left alone.
                    faixa.setFundoObj(TRegFaixaRects.Papel.QUADRO_VEL_INST, cor); faixa.setFundoObj(TRegFaixaRects.Papel.VEL, cor); break;
                default:
                    break;
            }

            if (demoListener !=null){
                demoListener.onAtualiza(layAtivo,perc);
            }

        }
}
