package br.com.talverel.appTotemBase.faixarodape;

import android.graphics.Rect;

import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.faixarodape.TRegFaixaRects.Obj;
import br.com.talverel.appTotemBase.faixarodape.TRegFaixaRects.Papel;
import br.com.talverel.pakLayout.RectUtil;

// ===============================================================
// FaixaRects - geometria da Faixa (coordenadas, cortes, layout puro).
//
// Funções estáticas SEM estado: só calcula retângulos proporcionais em cima
// do Rect-tela e devolve via TRegFaixaRects.
//
//   - CalcRects(EnumLayoutFaixa, ...) ......... gera todos os rects/estilos do layout.
//   - placaLimite / quadroBranco / blocoCarro /
//     blocoDistSeta / blocoCarroDistDireita
//     / iconeWifi ............................. blocos recorrentes, extraídos do CalcRects.
//   - cortaH / cortaV ........................... atalhos de corte (peso -> dois lados)
//     usando RectUtil.
//
// Esta classe não desenha nada; só produz os rects.
// ===============================================================
public final class FaixaRects {

    // Fontes usadas pelo desenho.
    public static final String FONTE_PADRAO = "sans-serif-condensed";
    public static final String FONTE_LARGA  = "sans-serif-black";

    // Razão largura/altura máxima do quadro branco (VEL INST / VMCP).
    private static final float CTE_QUADRO_LARG_POR_ALT = 1f;

    private FaixaRects() {
        // nao instancia
    }

    // ===========================================================
    // CalcRects - monta todo o layout geométrico do EnumLayoutFaixa pedido.
    // Limpa 'out' e preenche cada elemento desenhável: área + cor(es) + estilo +
    // escala + papel.
    //
    // Nada é montado para NENHUM, para layouts de sub-tela ou quando
    // larguraUtil / alturaUtil não forem > 0.
    // ===========================================================
    public static void CalcRects(EnumLayoutFaixa enumLayout, int larguraUtil, int alturaUtil, int nDeslocaGoogle, TRegFaixaRects out) {
        // Cleared first so every early return leaves 'out' empty instead of keeping rects from the
        // previous layout.
        out.limpa();

        if (enumLayout == EnumLayoutFaixa.NENHUM) return;
        if (enumLayout.bSubTela)                  return; // sub-tela: não é montada aqui
        if (larguraUtil <= 0 || alturaUtil <= 0)  return;

        int nLargura = larguraUtil;
        int nAltura  = alturaUtil;

        // Atalhos aos objetos da ordem fixa de CalcRects.
        Obj oQuadro = out.obj[0]; // Quadro Principal
        // Indexes are fixed per slot, but the same Obj means different things per layout. For
        // example, oDir is "NO", the distance or "OK TO PASS". obj[9] is used only by ZR_VALENDO.
        Obj oIcone  = out.obj[7]; // Icone
        Obj oSeta   = out.obj[8]; // Seta
        Obj o1      = out.obj[1]; // primario 1
        Obj o2      = out.obj[2]; // primario 2
        Obj oEsq    = out.obj[3]; // secundario esquerda (yes/sos)
        Obj oDir    = out.obj[4]; // secundario direita (no)
        Obj oDescr  = out.obj[5]; // descricao
        Obj oValor  = out.obj[6]; // valor

        // Area livre da faixa dentro do Rect-tela.
        Rect area = new Rect(0, 0, nLargura, nAltura);
        // 5% of the smaller side, at least 2px. For 1080x200 that is 10px; for 1080x30 it is 1.5,
        // which becomes 2.
        int nPadrao = Math.max(2, (int) (Math.min(nLargura, nAltura) * 0.05f)); // margem de 5% (min. 2px)
        RectUtil.TiraTodosLados(area, nPadrao);
        // desconta o deslocamento no topo
        RectUtil.TiraCima(area, nDeslocaGoogle);

        // Measured after the margin and the top offset, so the later insets scale with the usable
        // height, not the raw alturaUtil.
        int nAltArea = area.height();

        // Scratch rects. Each case uses them differently, and r2/r4 may be filled only by the
        // Distribui calls.
        Rect r1 = new Rect();
        Rect r2 = new Rect();
        Rect r3 = new Rect();
        Rect r4 = new Rect();

        switch (enumLayout) {

            // Never reached: both already returned above.
            case NENHUM:
            case RELARGADA_FZR:
                break;

            // ---------- SOS PERGUNTA ----------
            case SOS_PERGUNTA: {
                // Pai: texto em cima
                cortaV(area, 0.55f, o1.r, r1);
                o1.txt("SOS").escala(0.95f).papel(Papel.TITULO);
                // r1 is the bottom 45%. It is trimmed before being copied into oQuadro, so the
                // white frame and the SIM/NAO split share the same top.
                RectUtil.TiraCima(r1, nPadrao);
                // Filhos: quadro de fundo branco com pergunta + SIM/NÃO
                oQuadro.r.set(r1);
                oQuadro.estilo(4).fundo(FaixaCores.BRANCO);
                // cortaH copies r1, so oQuadro keeps the full frame: o2 gets the left 57%
                // (question) and r3 the rest (buttons).
                cortaH(r1, 0.57f, o2.r, r3);

                RectUtil.TiraEsq(o2.r, nPadrao * 2);
                o2.txt("NEED DOCTOR?").escala(0.40f).cor(FaixaCores.PRETO).esquerda().papel(Papel.PERGUNTA);

                RectUtil.DistribuiHorizontal(oEsq.r, oDir.r, r3, 0.04f, true);
                // 12% of the button strip is taken off the top and off the bottom. With r3 50px
                // high, each button loses 6px at each end.
                int baixa = (int) (r3.height() * 0.12f);
                RectUtil.TiraCimaBaixo(oEsq.r, baixa);
                RectUtil.TiraCimaBaixo(oDir.r, baixa);
                oEsq.txt("YES").escala(0.65f).estilo(3).fundo(FaixaCores.VERDE).papel(Papel.SIM);
                oDir.txt("NO") .escala(0.65f).estilo(3).fundo(FaixaCores.VERMELHO).papel(Papel.NAO);
            }
            break;

            // ---------- SOS OUTRO CARRO ----------
            case SOS_OUTRO_CARRO: {
                // Left 22% holds the car data; the remaining 78% is split again for SOS and
                // distance.
                cortaH(area, 0.22f, r1, r2);
                // Pai: dados do carro
                blocoCarro(r1, o1, o2);
                // Filho esquerda: SOS
                cortaH(r2, 0.49f, oEsq.r, r3);
                oEsq.txt("SOS").escala(0.95f).papel(Papel.TITULO);
                // Filho direita: distancia + seta
                blocoDistSeta(r3, nAltArea, oDir, oSeta);
            }
            break;

            // ---------- ALERTA OUTRO CARRO ----------
            case ALERTA_OUTRO_CARRO: {
                cortaH(area, 0.22f, r1, r2);
                // Pai: dados do carro
                blocoCarro(r1, o1, o2);
                // Filho esquerda: icone de alerta
                cortaH(r2, 0.49f, oIcone.r, r3);
                oIcone.img(R.drawable.faixa_ic_alerta).papel(Papel.ICONE);
                // Filho direita: distancia + seta
                blocoDistSeta(r3, nAltArea, oDir, oSeta);
            }
            break;

            // ---------- ZR APROXIMACAO ----------
            case ZR_APROXIMACAO: {
                // Esquerda: título; direita: placa de limite
                cortaH(area, 0.72f, o1.r, r1);
                // Unicode escapes for Ç and Ã.
                o1.txt("APROXIMA\u00c7\u00c3O").escala(0.45f).papel(Papel.TITULO);
                placaLimite(r1, o2, FaixaCores.BRANCO);
            }
            break;

            // ---------- ZR DESACELERE ----------
            case ZR_DESACELERE: {
                cortaH(area, 0.50f, r1, r3);
                // Esquerda: distancia em cima + DESACELERAÇÃO embaixo
                cortaV(r1, 0.72f, o1.r, oDescr.r);
                RectUtil.TiraBaixo(o1.r, (int) (nAltArea * 0.04f));
                o1.modelo("88m").escala(0.70f).papel(Papel.DIST);
                oDescr.txt("DESACELERA\u00c7\u00c3O").escala(0.55f);
                // Direita: VEL INST (esquerda) + limite de velocidade (direita)
                RectUtil.DistribuiHorizontal(r2, r4, r3, 0.04f, true);
                // r2 and r4 are the two halves of r3, with a 4% gap.
                quadroBranco(r2, oQuadro, oEsq, oDir, "VEL INST", Papel.VEL_ATUAL, Papel.QUADRO_VEL_INST);
                placaLimite(r4, o2, FaixaCores.BRANCO);
            }
            break;

            // ---------- ZR VALENDO ----------
            case ZR_VALENDO: {
                // Cronômetro à esquerda
                cortaH(area, 0.30f, o1.r, r3);
                o1.modelo("13m34s").escala(0.50f).papel(Papel.CRONO);
                // VEL INST + limite + VMCP
                RectUtil.DistribuiHorizontalTres(r2, r4, r1, r3, 0.03f, true);
                // r1 is free again here and becomes the third slot, for VMCP.
                quadroBranco(r2, oQuadro, oEsq, oDir, "VEL INST", Papel.VEL_ATUAL, Papel.QUADRO_VEL_INST);
                placaLimite(r4, o2, FaixaCores.BRANCO);
                // Second frame in obj[9]; oDescr/oValor become its label and value, so these slots
                // cannot carry their usual roles in this layout.
                quadroBranco(r1, out.obj[9], oDescr, oValor, "VMCP", Papel.VMCP, Papel.QUADRO_VMCP);
            }
            break;

            // ---------- DANGER ----------
            case DANGER: {
                // Metade esquerda: DANGER em fonte larga
                cortaH(area, 0.50f, o1.r, o2.r);
                o1.txt("DANGER").escala(0.50f).fonte(FONTE_LARGA).papel(Papel.TITULO);
                // Metade direita: nivel
                o2.txt("!!! 3").modelo("!!! 3").escala(0.95f).papel(Papel.NIVEL);
            }
            break;

            // ---------- ULTRA PROCURANDO ----------
            case ULTRAP_PROCURANDO: {
                // Esquerda: wifi
                cortaH(area, 0.22f, oIcone.r, o1.r);
                iconeWifi(oIcone, nAltArea);
                // Texto ao lado do icone
                RectUtil.TiraEsq(o1.r, nPadrao * 2);
                o1.txt("SEARCHING...").escala(0.60f).esquerda().papel(Papel.TITULO);
            }
            break;

            // ---------- ULTRA CONECTADO ----------
            case ULTRAP_CONECTADO: {
                // Esquerda: wifi
                cortaH(area, 0.22f, oIcone.r, r1);
                iconeWifi(oIcone, nAltArea);
                // Resto: texto a esquerda; carro + distancia a direita
                cortaH(r1, 0.58f, o1.r, r3);
                o1.txt("CONNECTED").escala(0.55f).papel(Papel.TITULO);
                blocoCarroDistDireita(r3, o2, oEsq);
            }
            break;

            // ---------- ULTRA LIBERADO ----------
            case ULTRAP_LIBERADO: {
                // Esquerda: wifi
                cortaH(area, 0.22f, oIcone.r, r1);
                iconeWifi(oIcone, nAltArea);
                // Resto: CONNECTED em cima + "OK TO PASS" embaixo; carro + distancia a direita
                cortaH(r1, 0.58f, r4, r3);
                // o1 is the top 56% of r4, and oDir is the bottom.
                cortaV(r4, 0.56f, o1.r, oDir.r);
                o1.txt("CONNECTED").escala(0.90f).papel(Papel.TITULO);

                RectUtil.TiraTodosLados(oDir.r, (int) (nAltArea * 0.04f));
                oDir.txt("OK TO PASS").escala(0.70f).estilo(2).papel(Papel.OK);

                blocoCarroDistDireita(r3, o2, oEsq);
            }
            break;

        }
    }

    // ===========================================================
    // placaLimite - obj 'o' vira a placa de limite de velocidade, enquadrada
    // dentro de 'r', com borda e texto pretos.
    //  r        = area disponivel para a placa
    //  o        = obj que recebe a placa
    //  qdeFundo = cor de fundo da placa
    // ===========================================================
    private static void placaLimite(Rect r, Obj o, int qdeFundo) {
        // Enquadra works on a copy, so the caller's r stays as passed.
        Rect clean = new Rect(r);
        RectUtil.Enquadra(clean);
        o.r.set(clean);

        o.estilo(1).fundo(qdeFundo)
                .borda(FaixaCores.PRETO).cor(FaixaCores.PRETO)
                .modelo("888").escala(0.45f).papel(Papel.VEL);
    }

    // ===========================================================
    // quadroBranco - obj 'quadroRect' vira o quadro branco com borda preta do bloco
    // VEL INST / VMCP, centrado no bloco. Dentro: rotulo em cima ('o1', italico)
    // + valor embaixo ('o2').
    //  bloco = area total do bloco no layout
    //  o1/o2 = areas dos textos dentro do quadro
    // ===========================================================
    private static void quadroBranco(Rect bloco, Obj quadroRect, Obj o1, Obj o2, String texto, Papel ancora, Papel varQuadro) {
        // Altura = 92% do bloco; largura limitada a altura * CTE_QUADRO_LARG_POR_ALT.
        int altura = (int) (bloco.height() * 0.92f);
        int largura = bloco.width();
        // Width is capped at altura * 1. A 120x80 block gives altura 73 and lado 73; a 50x80 block
        // gives lado 50.
        int lado = Math.min(largura, (int) (altura * CTE_QUADRO_LARG_POR_ALT));
        int at = (altura);
        int cx = bloco.centerX();
        int cy = bloco.centerY();
        // Integer halves drop odd pixels. lado 73 gives a 72px wide frame.
        quadroRect.r.set(cx - lado / 2, cy - at / 2, cx + lado / 2, cy + at / 2);

        quadroRect.estilo(4).fundo(FaixaCores.BRANCO).borda(FaixaCores.PRETO).papel(varQuadro);

        // Parte interna (rotulo + valor) com margem de 4% da altura (min. 2px).
        Rect interno = new Rect(quadroRect.r);
        // With altura 73, 4% is 2.92, which truncates to 2. The floor of 2 also applies to very
        // small frames.
        RectUtil.TiraTodosLados(interno, Math.max(2, (int) (altura * 0.04f)));

        // Label takes the top 26% and the value the rest.
        cortaV(interno, 0.26f, o1.r, o2.r);
        o1.txt(texto).escala(0.70f).cor(FaixaCores.PRETO).italico();
        // Only the value gets a papel; the label gets none here.
        o2.modelo("888").escala(0.92f).cor(FaixaCores.PRETO).papel(ancora);
    }

    // ===========================================================
    // blocoCarro - obj 'o1' (em cima, titulo 'CAR') + obj 'o2' (embaixo, numero
    // do carro, modelo '888'). Compartilhado entre ALERTA_OUTRO_CARRO e
    // SOS_OUTRO_CARRO.
    // ===========================================================
    private static void blocoCarro(Rect r01, Obj o1, Obj o2) {
        cortaV(r01, 0.35f, o1.r, o2.r);
        o1.txt("CAR").escala(0.9f);
        o2.modelo("888").escala(0.95f).papel(Papel.CARRO);
    }

    // ===========================================================
    // blocoDistSeta - obj 'o1' = distancia (a esquerda, modelo "88.88") +
    // obj 'o2' = seta enquadrada (a direita).
    // Compartilhado entre ALERTA_OUTRO_CARRO e SOS_OUTRO_CARRO.
    // ===========================================================
    private static void blocoDistSeta(Rect r01, int nAltArea, Obj o1, Obj o2) {
        cortaH(r01, 0.63f, o1.r, o2.r);
        // Takes 15% of the whole area height off the top and off the bottom, not 15% of r01. With
        // nAltArea 100 that is 15px each.
        RectUtil.TiraCimaBaixo(o1.r, (int) (nAltArea * 0.15f));
        o1.modelo("88.88").escala(0.9f).papel(Papel.DIST);
        // Enquadra here acts on o2.r itself, after the split.
        RectUtil.Enquadra(o2.r);
        o2.img(R.drawable.faixa_ic_seta).papel(Papel.SETA);
    }

    // ===========================================================
    // blocoCarroDistDireita - usado por ULTRAP_CONECTADO e ULTRAP_LIBERADO:
    // area dividida 50/50 em carro ("CAR 888") em cima e
    // distancia ("88.88") embaixo.
    // ===========================================================
    private static void blocoCarroDistDireita(Rect rect, Obj carro, Obj dist) {
        cortaV(rect, 0.5f, carro.r, dist.r);
        // modelo repeats the "CAR " prefix.
        carro.prefixo("CAR ").modelo("CAR 888").escala(0.85f).papel(Papel.CARRO);
        dist.modelo("88.88").escala(0.85f).papel(Papel.DIST);
    }

    // ===========================================================
    // iconeWifi - icone de wifi com folga de 10% da altura em cima e embaixo.
    // ===========================================================
    private static void iconeWifi(Obj obj, int nAltArea) {
        // Takes 10% of the area height off the top and off the bottom. With nAltArea 80 that is
        // 8px each.
        int nBaixa = (int) (nAltArea * 0.10f);
        RectUtil.TiraCimaBaixo(obj.r, nBaixa);
        obj.img(R.drawable.faixa_ic_wifi).papel(Papel.ICONE);
    }

    // ===========================================================
    // cortaH / cortaV - corte (peso -> dois lados) via RectUtil sobre uma copia
    // da entrada: cortaH = lado a lado (peso a esquerda), cortaV = em cima/embaixo
    // (peso em cima).
    // ===========================================================
    private static void cortaH(Rect entrada, float peso, Rect r1, Rect r2) {
        // Passes a copy, so entrada is never altered by the split, and an output may be the same
        // Rect as entrada.
        RectUtil.DistribuiHorizontalPesoEsq(r1, peso, r2, new Rect(entrada), 0, true);
    }

    private static void cortaV(Rect entrada, float peso, Rect r1, Rect r2) {
        RectUtil.DistribuiVerticalPesoCima(r1, peso, r2, new Rect(entrada), true);
    }
}
